/*
 * Injects dependencies into the counter fragment through Hilt before its subclass code runs. On
 * attach it wraps the host context, builds the fragment component once under a lock, and asks that
 * component to inject the fragment, with the injected flag making this happen only once.
 * getContext and the layout inflater both hand out the wrapped context, and the view-model factory
 * is routed through Hilt's defaults.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.flags.FragmentContextFixFlag;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import v9.PocketDetector;

public abstract class Hilt_CounterFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and reused afterwards; it ties the fragment's context to its
     * Hilt component.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentContextFixFlag.isFragmentContextFixDisabled. When it is true,
     * getContext keeps returning the wrapper even after the base context becomes null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before injection starts, so whichever onAttach overload runs first does the injection
     * and the other returns early.
     */
    public boolean injected;

    public Hilt_CounterFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = false;
        // A wrapper left from an earlier attach must belong to this same activity. Reattaching to
        // a different activity fails the state check.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PocketDetector) generatedComponent()).injectCounterFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PocketDetector) generatedComponent()).injectCounterFragment();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the current base context. Later attaches keep this first wrapper.
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment is detached, unless the flag stored in contextInjected
        // is true.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated here resolve against this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock creates one FragmentComponentManager per
        // fragment; the volatile field lets later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models for this fragment can be supplied by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
