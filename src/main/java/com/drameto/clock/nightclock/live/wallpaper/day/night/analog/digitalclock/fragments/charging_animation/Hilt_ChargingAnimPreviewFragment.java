/*
 * Connects ChargingAnimPreviewFragment to Hilt injection. During attach it creates a
 * FragmentContextWrapper over the attached context a single time, then obtains the component
 * through a lazily created FragmentComponentManager. That component is cast to
 * ChargingAnimPreviewFragmentInjector, and injection is triggered once under a flag. getContext,
 * the view-model factory and onGetLayoutInflater then hand out the wrapped context or a
 * component-aware version. Because the wrapper remembers the first activity, the fragment must not
 * be reattached to a different one.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import listeners.ChargingAnimPreviewFragmentInjector;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.flags.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChargingAnimPreviewFragment extends Fragment implements GeneratedComponentManager<Object> {
   public FragmentContextWrapper componentContext;
   /**
    * Volatile, so the unsynchronized read in generatedComponent never observes a partly built
    * manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContext;
   /**
    * Shared by both onAttach overloads; the first one to run performs injection and the other
    * skips it.
    */
   public boolean injected = false;

   public Hilt_ChargingAnimPreviewFragment() {
   }

   /**
    * Supplies the layout resource that the Fragment base class inflates by default.
    */
   public Hilt_ChargingAnimPreviewFragment(int layoutId) {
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
      // Null comes back only when the base Fragment has no context and the fix flag is unset.
      // Since the flag is still false before first initialization, a detached fragment reports
      // null.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory wraps the default one, so view models scoped to this fragment can
      // have dependencies injected.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Created on first use from the base context and never replaced, so onAttach can detect a
         // change of activity.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Evaluated once, alongside the wrapper, from the same base context.
         this.disableGetContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper wrapper = this.componentContext;
      boolean sameContext;
      // On a first attach there is no wrapper to compare; afterwards, the activity extracted from
      // the wrapper must equal the new activity.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      // Throws with this message if the fragment is attached to another activity after its wrapper
      // was built for a previous one.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Example: on attach to an activity, onAttach(Context) first calls the base, which calls
      // this overload. Injection runs here, and the later check in onAttach(Context) finds
      // injected already true.
      if (!this.injected) {
         this.injected = true;
         ChargingAnimPreviewFragmentInjector injector = (ChargingAnimPreviewFragmentInjector) this.generatedComponent();
         ChargingAnimPreviewFragment fragment = (ChargingAnimPreviewFragment) this;
         injector.injectChargingAnimPreviewFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ChargingAnimPreviewFragmentInjector injector = (ChargingAnimPreviewFragmentInjector) this.generatedComponent();
         ChargingAnimPreviewFragment fragment = (ChargingAnimPreviewFragment) this;
         injector.injectChargingAnimPreviewFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Uses a clone whose context is wrapped for this fragment, so inflated views can obtain the
      // fragment component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
