/*
 * Connects BedSideClocksFragment to Hilt injection. When the fragment attaches, it wraps the base
 * context in a FragmentContextWrapper, lazily creates a FragmentComponentManager, and casts the
 * resulting component to BedSideClocksFragmentInjector to inject it once. getContext, the
 * view-model factory and the layout inflater return the wrapped or Hilt-aware forms, so anything
 * using them sees the fragment's component. The wrapper is built from the Fragment's own context,
 * so it is tied to the activity of the first attach.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.bedside_clock;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bedside.BedSideClocksFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.flags.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BedSideClocksFragment extends Fragment implements GeneratedComponentManager<Object> {
   public FragmentContextWrapper componentContext;
   /**
    * Volatile, so the double-checked creation in generatedComponent publishes a completely built
    * manager to other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContext;
   /**
    * Shared by both onAttach overloads, so injection runs at most once per fragment instance.
    */
   public boolean injected = false;

   public Hilt_BedSideClocksFragment() {
   }

   /**
    * Hands the layout id to Fragment, which inflates it in the default onCreateView.
    */
   public Hilt_BedSideClocksFragment(int layoutId) {
      super(layoutId);
   }

   @Override
   public final Object generatedComponent() {
      // Lazily creates the component manager with double-checked locking
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Before the first initialization, disableGetContext is false, so a fragment without a base
      // context returns null here instead of building a wrapper.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Lets Hilt decorate the default AndroidX factory, so view models obtained through this
      // fragment can be injected.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Made once and then kept; reattach checks in onAttach compare against it.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Looked up from the same base context used for the wrapper, so it is not re-evaluated on
         // later attaches.
         this.disableGetContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper wrapper = this.componentContext;
      boolean sameContext;
      // Passes when nothing has been cached yet, or when the cached wrapper leads back to the same
      // activity instance.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      // Stops reuse of the fragment across activities, where the stored wrapper would refer to a
      // stale activity.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Example: attaching to an activity runs this overload from inside onAttach(Context). The
      // injection happens here, and the outer call then sees injected as true and skips.
      if (!this.injected) {
         this.injected = true;
         BedSideClocksFragmentInjector injector = (BedSideClocksFragmentInjector) this.generatedComponent();
         BedSideClocksFragment fragment = (BedSideClocksFragment) this;
         injector.injectBedSideClocksFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BedSideClocksFragmentInjector injector = (BedSideClocksFragmentInjector) this.generatedComponent();
         BedSideClocksFragment fragment = (BedSideClocksFragment) this;
         injector.injectBedSideClocksFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Returns a clone bound to a wrapped context, so layouts inflated here have access to the
      // fragment component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
