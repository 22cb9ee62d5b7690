/*
 * Supplies the Hilt wiring for the text-only fragment. When attached it wraps the host context,
 * lazily creates a single fragment component behind a lock, and injects through TextOnlyEntryPoint
 * the first time only. From then on getContext and the layout inflater return the wrapped context,
 * and the default view-model factory is passed through Hilt.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.textonly;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.flags.FragmentContextFixFlag;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import textonly.TextOnlyEntryPoint;

public abstract class Hilt_TextOnlyFragment extends Fragment implements GeneratedComponentManager<Object>
{
    /**
     * Holds the first host context wrapped for Hilt; it is not cleared on detach.
     */
    public FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the lock-free read in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set on first attach and never cleared, so inject runs at most once per instance.
     */
    public boolean injected = false;
    @Override
    public final Object generatedComponent() {
        // Checked twice, outside and inside the lock, so concurrent first calls still create only
        // one manager.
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
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper contextWrapper = this.contextWrapper;
        // First attach passes because the wrapper is null; a retained fragment re-attached to
        // another activity fails with IllegalStateException rather than keep a wrapper for the old
        // one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Guard against double injection, since both onAttach overloads can run for one attach.
        if (!this.injected) {
            this.injected = true;
            final TextOnlyEntryPoint entryPoint = (TextOnlyEntryPoint)this.generatedComponent();
            // Only checks the concrete type; the entry point takes no argument.
            final TextOnlyFragment fragment = (TextOnlyFragment)this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a context wrapper linked to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        // Wraps only once; the flag below is read from the same host context at that moment.
        if (this.contextWrapper == null) {
            final Context context = (Context)super.getContext();
            this.contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentContextFixFlag.isFragmentContextFixDisabled((Context)super.getContext());
        }
    }

    @Override
    public final void onAttach(final Context context) {
        // Same sequence as the Activity overload, without checking which activity is the host.
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final TextOnlyEntryPoint entryPoint = (TextOnlyEntryPoint)this.generatedComponent();
            // Only checks the concrete type; the entry point takes no argument.
            final TextOnlyFragment fragment = (TextOnlyFragment)this;
            entryPoint.inject();
        }
    }

    public Hilt_TextOnlyFragment() {
    }

    /**
     * Forwards the layout id so Fragment inflates that layout as the default view.
     */
    public Hilt_TextOnlyFragment(final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        // With the flag still false before the first wrap, a null host context returns null; after
        // detach the wrapper from the last attach is returned only when disableGetContextFix is
        // true.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return (Context)this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory and falls back to it for view models outside Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
