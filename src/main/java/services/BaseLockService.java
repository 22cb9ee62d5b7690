/*
 * Hilt base for the lock screen service: it lazily creates one ServiceComponentManager per service
 * and injects dependencies once in onCreate, before the platform onCreate runs.
 */
package services;

import android.app.Service;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class BaseLockService extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check under componentLock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The injected flag makes a repeated onCreate skip injection.
        if (!injected) {
            injected = true;
            LockScreenInjector injector = (LockScreenInjector) generatedComponent();
            ServiceLockScreen service = (ServiceLockScreen) this;
            injector.inject();
        }
        super.onCreate();
    }
}
