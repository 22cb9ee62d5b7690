package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.count_down;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.activity.o_2;
import androidx.lifecycle.ViewModelProvider;

import app.flags.a_2;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import ib.b_2;

import v9.PocketDetector;

/**
 * Hilt base for the counter fragment; it injects dependencies on first attach and wraps the
 * context so that view-level injection works.
 */
public abstract class Hilt_CounterFragment extends BaseFragment implements b_2 {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CounterFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameContext = false;
        // A second attach is allowed only if it comes from the same activity; a fragment carried
        // over to a new activity would keep injections bound to the old one.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameContext = true;
        }
        o_2.v(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The injected flag makes injection run once, even when both onAttach overloads fire.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PocketDetector) c()).injectCounterFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PocketDetector) c()).injectCounterFragment();
    }

    public final void initContextWrapper() {
        // The wrapper is built once, and it keeps the context from the first attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, as a plain fragment does, unless the context was flagged as
        // injected.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a Hilt-aware context, so they can find the fragment's component.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object c() {
        // Double-checked locking on a dedicated lock; the volatile field makes the component
        // manager safe to publish across threads.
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
        // Wraps the default factory so that Hilt view models get their dependencies.
        return fb.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
