/*
 * Connects the BackgroundWallpaperItemsScreen fragment to Hilt injection and has only the implicit
 * no-argument constructor. On attach it creates a FragmentContextWrapper around the attached
 * context once, obtains the component from a lazily created FragmentComponentManager, casts it to
 * BackgroundWallpaperItemsScreenInjector and runs injection guarded by a one-time flag.
 * getContext, the view-model factory and onGetLayoutInflater then expose the wrapped context or a
 * component-aware version instead of the plain Fragment ones.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager;

import app.wallpaperitems.BackgroundWallpaperItemsScreenInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.flags.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BackgroundWallpaperItemsScreen extends Fragment implements GeneratedComponentManager {
   public FragmentContextWrapper componentContext;
   /**
    * Volatile, so a thread that passes the first null check in generatedComponent sees a fully
    * constructed manager.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContext;
   /**
    * Flipped to true before injection, so a second onAttach overload in the same attach does
    * nothing.
    */
   public boolean injected = false;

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
      // With no underlying context and the fix still enabled, callers get null, as with a plain
      // detached Fragment. In every other case they get the wrapper, which is created on demand.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the AndroidX default factory to Hilt's fragment factory, so view models created for
      // this screen can receive dependencies.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Created once from the base Fragment context; later attaches are checked against this
         // same instance.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Computed at the same moment as the wrapper and never refreshed afterwards.
         this.disableGetContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper wrapper = this.componentContext;
      boolean sameContext;
      // There is no earlier wrapper on the first attach; on any later attach, the activity found
      // inside the wrapper must match the new one.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      // Rejects a reattach to another activity, since the wrapper and any injected objects belong
      // to the previous activity.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Example: if onAttach(Context) runs first and its base call reaches this overload,
      // injection happens here and the flag stops onAttach(Context) from repeating it.
      if (!this.injected) {
         this.injected = true;
         BackgroundWallpaperItemsScreenInjector injector = (BackgroundWallpaperItemsScreenInjector) this.generatedComponent();
         BackgroundWallpaperItemsScreen screen = (BackgroundWallpaperItemsScreen) this;
         injector.injectBackgroundWallpaperItemsScreen();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BackgroundWallpaperItemsScreenInjector injector = (BackgroundWallpaperItemsScreenInjector) this.generatedComponent();
         BackgroundWallpaperItemsScreen screen = (BackgroundWallpaperItemsScreen) this;
         injector.injectBackgroundWallpaperItemsScreen();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Inflates views through a clone whose context is wrapped for this fragment, so inflated
      // views can look up its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
