/*
 * Connects ChargingAnimationFragment to Hilt injection, extending BaseFragment, so every super
 * call here goes through BaseFragment. On attach it wraps the base context in a
 * FragmentContextWrapper once, builds the component via a lazily created FragmentComponentManager,
 * casts it to ChargingAnimationFragmentInjector and injects once. getContext, the view-model
 * factory and the layout inflater then provide the wrapped or Hilt-aware variants, so downstream
 * callers see the fragment's component.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.charging_animation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

import app.flags.FragmentContextFixFlag;

import app.charging.ChargingAnimationFragmentInjector;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Subclasses receive injection before any code that runs after onAttach.
 */
public abstract class Hilt_ChargingAnimationFragment extends BaseFragment implements GeneratedComponentManager<Object> {
   public FragmentContextWrapper componentContext;
   /**
    * Volatile, so the double-checked creation below makes the fully built manager visible across
    * threads.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContext;
   /**
    * Ensures the two onAttach overloads together inject only once per instance.
    */
   public boolean injected = false;

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Uses BaseFragment's context rather than this class's getContext, which would return the
         // wrapper itself.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Set only alongside the first wrapper and then left unchanged.
         this.disableGetContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
      }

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
      // Returns null only when BaseFragment reports no context and the fix has not been disabled.
      // That flag is false until the first initialization, so a never-attached fragment gets null.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt wraps BaseFragment's default factory, so view models created through this fragment
      // can be injected.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper wrapper = this.componentContext;
      boolean sameContext;
      // Accepts a first attach, or a reattach whose activity matches the one stored inside the
      // wrapper.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      // Fails with this message if the fragment is attached to a different activity, because the
      // wrapper built earlier cannot follow the change.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Example: if the base onAttach(Context) forwards to this overload, injection runs here and
      // sets the flag, so the check in onAttach(Context) afterwards is false.
      if (!this.injected) {
         this.injected = true;
         ChargingAnimationFragmentInjector injector = (ChargingAnimationFragmentInjector) this.generatedComponent();
         ChargingAnimationFragment fragment = (ChargingAnimationFragment) this;
         injector.injectChargingAnimationFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         ChargingAnimationFragmentInjector injector = (ChargingAnimationFragmentInjector) this.generatedComponent();
         ChargingAnimationFragment fragment = (ChargingAnimationFragment) this;
         injector.injectChargingAnimationFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater around a wrapped context, so views inflated by this fragment can reach
      // its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
