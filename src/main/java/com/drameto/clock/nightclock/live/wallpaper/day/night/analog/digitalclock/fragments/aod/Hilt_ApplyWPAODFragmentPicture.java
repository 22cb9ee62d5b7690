/*
 * Hooks the AOD picture fragment into Hilt injection. On the first attach it creates a context
 * wrapper, lazily builds one FragmentComponentManager under componentLock, and calls
 * injectApplyWPAODFragmentPicture on that component cast to FragmentInjector. The injected flag
 * keeps this to one run per instance. The wrapper is then served by getContext and by the
 * inflater, and view models come through Hilt's factory.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.flags.FragmentContextFixFlag;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;



import y9.FragmentInjector;

public abstract class Hilt_ApplyWPAODFragmentPicture extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wraps the host context once and is reused for every later context request.
     */
    public FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentContextFixFlag.isFragmentContextFixDisabled. When it is true, getContext
     * returns the wrapper even while the base context is null.
     */
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards against injecting twice when both onAttach overloads run for the same attach.
     */
    public boolean injected;

    public Hilt_ApplyWPAODFragmentPicture() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Passes contentLayoutId to Fragment, which inflates that layout as the view. Injection setup
     * is the same as in the no-argument constructor.
     */
    public Hilt_ApplyWPAODFragmentPicture(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = false;
        // A wrapper from an earlier attach must point to this same activity. Otherwise checkState
        // fails, because the injected objects would belong to the old host.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameContext = true;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set before the call, so a nested onAttach during injection cannot inject
        // again.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectApplyWPAODFragmentPicture();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).injectApplyWPAODFragmentPicture();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built once from the base context at attach time; later calls keep the first wrapper.
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached, returns null unless the flag in contextInjected is true.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context, so they can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids the lock after the first call. The second stops two threads
        // from each building a manager.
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
        // Wraps the default factory so view models created for this fragment can come from Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
