/*
 * Keeps one app open ad and shows it when the app process returns to the foreground. The
 * constructor registers the instance for per-activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity. It also registers for process lifecycle
 * events, whose ON_START runs onStart. onStart shows a fresh ad over currentActivity unless that
 * activity is the splash or lock screen, and asks loadAd for a new ad when none is usable.
 * loadAd's callback fills appOpenAd and loadTime, which isAdAvailable reads.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.advert;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.zzb;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzbhq;
import com.google.android.gms.internal.ads.zzbhy;
import com.google.android.gms.internal.ads.zzbjm;
import com.google.android.gms.internal.ads.zzcex;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.AppController;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.LockScreen;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activities.SplashActivity;

import java.util.Date;

import ads.AppOpenFullScreenCallback;

import text.StringMatcher;

import runtime.Intrinsics;

public final class AdOpenApp implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so every instance shares it; onStart shows nothing while it is true, and nothing in
     * this class sets it.
     */
    public static boolean isAdShowing = false;
    public final AppController appController;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Milliseconds since the epoch when the current ad loaded; it stays 0 until the first
     * onAdLoaded.
     */
    public long loadTime = 0L;
    /**
     * Set on every activity start or resume and cleared on any activity destroy, even one that is
     * not the current activity, so it can be null while another activity is still on screen.
     */
    public Activity currentActivity;
    public String adUnitId;
    public Activity splashActivity;
    public Activity lockScreenActivity;

    public AdOpenApp(final AppController appController, String str) {
        this.adUnitId = str;
        this.appController = appController;
        appController.registerActivityLifecycleCallbacks(this);
        // Process-level ON_START fires when the app's first activity starts after all were
        // stopped, not for each activity, so onStart runs once per return to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Skips the request when a fresh ad is held and the "inApp" preference is false or absent;
        // with "inApp" true it loads again.
        if (isAdAvailable() && !PreferenceManager.getDefaultSharedPreferences(this.appController).getBoolean("inApp", false)) {
            return;
        }

        // A new callback is made on each call; success replaces appOpenAd and restamps loadTime,
        // while a failed load leaves the previous ad and time as they were.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        // An empty adUnitId is replaced here, and the replacement stays in the field for later
        // calls.
        if (Intrinsics.areEqual(adUnitId, "") || Intrinsics.areEqual("release", "debug")) {
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        }

        AppController appController = this.appController;
        String str = adUnitId;

        if (loadCallback==null) {
            return;
        }

        // These throw before any request is sent if the context or unit id is null or the call is
        // not on the main UI thread.
        Preconditions.checkNotNull(appController, "Context cannot be null.");
        Preconditions.checkNotNull(str, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        zzbhy.c(appController);

        // When both boolean flags read here are true, the load is handed to an executor and loadAd
        // returns at once; otherwise a zzbcn built from the same context, unit id, request and
        // callback starts it.
        if (((Boolean) zzbjm.d.e()).booleanValue()) {
            zzbhq adFlag = zzbhy.F7;
            if (((Boolean) zzay.d.c.a(adFlag)).booleanValue()) {
                zzcex.b.execute(new zzb(appController, str, request, 1,loadCallback));
                return;
            }
        }

        new zzbcn(appController, str, request.a(), 1, loadCallback).a();
    }

    // A loaded ad is only used within four hours of loading.
    public final boolean isAdAvailable() {
        // The comparison is strict: an ad loaded at time t is usable at t plus 14,399,999 ms but
        // not at t plus 14,400,000 ms, and a null ad always gives false.
        return appOpenAd != null &&
                (new Date().getTime() - this.loadTime < (long) 14400000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // An ad already on screen, or one that is missing or older than four hours, skips display
        // and falls to the loading branch below.
        if (!isAdShowing && isAdAvailable()) {

            Log.d("AppOpenManager", "Will show ad.");

          AppOpenFullScreenCallback fullScreenCallback = new AppOpenFullScreenCallback(this);
          // These instances exist only so their classes can be read; String.valueOf of a class
          // gives "class " plus the full name, and a null currentActivity gives "null".
          splashActivity = new SplashActivity();
          lockScreenActivity = new LockScreen();
          String currentAct=String.valueOf(currentActivity==null?null:currentActivity.getClass());

          String SplashAct=String.valueOf(splashActivity==null?null:splashActivity.getClass());
          String LockScreenAct=String.valueOf(lockScreenActivity==null?null:lockScreenActivity.getClass());

          // No app open ad over the splash or lock screen
          if(StringMatcher.matches(currentAct,SplashAct,true) || StringMatcher.matches(currentAct,LockScreenAct,true)){

              Log.d("NoOpenAd","    N/A");
          }else {

                    AppOpenAd appOpenAd = this.appOpenAd;
                    Intrinsics.checkNotNull(appOpenAd);

                    Activity activity = currentActivity;
                    // With no tracked activity the ad is kept for a later onStart rather than
                    // dropped.
                    if (activity == null) {
                        return;
                    }

                    appOpenAd.show(activity);
                    AppOpenAd appOpenAd2 = this.appOpenAd;
                    Intrinsics.checkNotNull(appOpenAd2);

                    appOpenAd2.setFullScreenContentCallback(fullScreenCallback);
                  Log.d("NoOpenAd"," cr   "+currentAct);


          }



        } else if (!PreferenceManager.getDefaultSharedPreferences(appController.getApplicationContext()).getBoolean("inApp", false)) {
            // Reached only when "inApp" is false; loadAd still returns early if a fresh ad is
            // held, for example one that is available while isAdShowing is true.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }
}
