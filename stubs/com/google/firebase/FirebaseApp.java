// Stand-in for Firebase core: initializeApp only keeps the application context and logs; nothing is sent.
// Like the SDK's start-up provider, the default app is also set up on first use.
package com.google.firebase;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Always returns an app, while the SDK gives null when no Firebase options are found in the
     * resources.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
            Log.i("FirebaseApp", "stand-in initialised");
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            Application app = currentApplication();
            if (app == null) throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
            initializeApp(app);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
