/*
 * Connects the BackgroundWallpaper fragment to Hilt injection. On attach it wraps the attached
 * context in a FragmentContextWrapper, gets the fragment component from a lazily built
 * FragmentComponentManager, casts it to BackgroundWallpaperInjector and runs injection once.
 * getContext, the view-model factory and the layout inflater all hand out the wrapped context or a
 * Hilt-aware version, so later callers reach the fragment's component. The wrapper is built from
 * the context the base Fragment holds, so it is only meaningful once the fragment is attached.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper;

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

import app.pager.BackgroundWallpaperInjector;

import app.flags.FragmentContextFixFlag;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_BackgroundWallpaper extends Fragment implements GeneratedComponentManager {
   public FragmentContextWrapper componentContext;
   /**
    * Declared volatile so that the unlocked null check in generatedComponent only sees a manager
    * that another thread has finished constructing.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean disableGetContext;
   /**
    * Guards against injecting twice, because both onAttach overloads can run during a single
    * attach.
    */
   public boolean injected = false;

   public Hilt_BackgroundWallpaper() {
   }

   /**
    * The base Fragment inflates the given layout resource in its default onCreateView.
    */
   public Hilt_BackgroundWallpaper(int layoutId) {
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
      // Returns null only while there is no attached context and the fix flag is off.
      // disableGetContext stays false until initializeComponentContext has run, so an unattached
      // fragment gets null here before its first initialization.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the AndroidX default factory in Hilt's factory, so view models requested through
      // this fragment can be built from the fragment's component.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // Built only on the first call and reused afterwards, which is why onAttach compares
         // later activities against this wrapper.
         this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Read together with the wrapper, so the flag reflects only the context seen at first
         // initialization.
         this.disableGetContext = FragmentContextFixFlag.isFragmentContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      FragmentContextWrapper wrapper = this.componentContext;
      boolean sameContext;
      // A null wrapper means this is the first attach; otherwise the activity behind the cached
      // wrapper must be the one now being attached.
      if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
         sameContext = true;
      } else {
         sameContext = false;
      }

      // Fails with this message if the fragment is attached again to a different activity, because
      // the cached wrapper would still point at the old one.
      Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      // Example: when attaching to an activity, the base onAttach(Context) calls this overload,
      // which injects and sets the flag. Back in onAttach(Context), the flag is already true, so
      // the block is skipped.
      if (!this.injected) {
         this.injected = true;
         BackgroundWallpaperInjector injector = (BackgroundWallpaperInjector) this.generatedComponent();
         BackgroundWallpaper wallpaper = (BackgroundWallpaper) this;
         injector.injectBackgroundWallpaper();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      if (!this.injected) {
         this.injected = true;
         BackgroundWallpaperInjector injector = (BackgroundWallpaperInjector) this.generatedComponent();
         BackgroundWallpaper wallpaper = (BackgroundWallpaper) this;
         injector.injectBackgroundWallpaper();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Clones the inflater with a wrapped context so views inflated for this fragment can reach
      // its component; the original inflater is not changed.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
