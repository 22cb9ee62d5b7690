package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.o_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.flags.a_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import ib.b_2;

import y9.FragmentInjector;

/**
 * Hilt base for the AOD picture fragment, with the same injection and context rules as the other
 * Hilt fragments.
 */
public abstract class Hilt_ApplyWPAODFragmentPicture extends Fragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ApplyWPAODFragmentPicture() {
        this.componentLock = new Object();
        this.injected = false;
    }

    /**
     * Passes the layout id to Fragment so it inflates that layout; the injection fields are set up
     * the same way as in the default constructor.
     */
    public Hilt_ApplyWPAODFragmentPicture(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = false;
        // Reattaching to a different activity fails, because injected objects stay tied to the
        // first one.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameContext = true;
        }
        o_2.v(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag guards against a second injection when both attach overloads are called.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) c()).injectApplyWPAODFragmentPicture();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) c()).injectApplyWPAODFragmentPicture();
    }

    public final void initContextWrapper() {
        // The wrapper is created lazily and only once, so later attaches reuse it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when the fragment is detached and the context was not flagged as injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views a context that can reach this fragment's
        // component.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object c() {
        // The second null check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.c();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the default factory so that annotated view models receive their dependencies.
        return fb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
