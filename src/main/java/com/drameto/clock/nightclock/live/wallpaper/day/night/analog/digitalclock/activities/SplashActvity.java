/*
 * Runs the launch screen. It applies the language saved in the "myprefs" preferences to both the
 * activity's and the application's resources, then inflates its layout, reads whether the user has
 * agreed, and prepares an interstitial ad that is loaded only when the "night_clock1" purchase is
 * absent. If the launching intent carries a "content_type" extra, it either restarts this screen
 * or opens the "appid" extra as a link, then finishes. In every case, a SplashDelayRunnable
 * holding this activity is posted to run three seconds later.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.base.BaseActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.runnables.SplashDelayRunnable;

import java.util.Locale;

public final class SplashActvity extends BaseActivity {
    /**
     * Loaded from the "AGREE" preference in onCreate, and false when nothing was stored; it is
     * read back through isAgreed.
     */
    public boolean agreed;
    public SharedPreferences prefs;

  
    /**
     * Created in onCreate and exposed through getInterstitialAd; it exists even when no ad request
     * was sent.
     */
    public InterstitialAd interstitialAd;


    public final InterstitialAd getInterstitialAd() {
        return this.interstitialAd;
    }

    /**
     * Builds a Locale from the given language code and writes it into both this activity's
     * resources and the application context's resources, so text loaded through either one picks
     * up the language. setLocale is called only on API 17 and above, while updateConfiguration
     * runs on every version.
     */
    public final void setAppLocale(String language) {
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(language);
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale);
        }

        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Context context = this.getApplicationContext();
        Resources appResources = context.getResources();
        Configuration appConfiguration = appResources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 17) {
            appConfiguration.setLocale(locale);
        }

        appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is private mode. The locale is applied before setContentView so that the inflated
        // layout uses the chosen language's strings.
        SharedPreferences sharedPreferences = getSharedPreferences("myprefs", 0);
        String value = sharedPreferences.getString("language", "No name defined");

        Log.e("value",value);
        if (value != null) {
            this.setAppLocale(value);
        }
        setContentView(this.getLayoutId());


        SharedPreferences appPrefs = this.getSharedPreferences("myprefs", 0);
        this.prefs = appPrefs;
        SharedPreferences loadedPrefs = this.prefs;

        
        this.agreed = loadedPrefs.getBoolean("AGREE", false);

        this.interstitialAd = new InterstitialAd((Context)this);
        InterstitialAd ad = this.interstitialAd;

        ad.setAdUnitId(this.getResources().getString(R.string.Interstitial_splash));
        // The ad unit id is always set, but a request is built and sent only when billing reports
        // that "night_clock1" has not been bought.
        if (!BaseActivity.Companion.getInstance().billing.isPurchased("night_clock1")) {
            ad = this.interstitialAd;

            AdRequest request = (new AdRequest.Builder()).build();
            // Loads the interstitial with the built request
            ad.a.a(request.a);
        }

        Intent startIntent = this.getIntent();
        // Opened from a notification: log its extras, then follow its "content_type"
        if (startIntent.getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();

            for (String key : extras.keySet()) {
                Bundle keyExtras = this.getIntent().getExtras();

                String value2 = keyExtras.getString(key);
                Log.d("NotificationCall", "Key: " + key + " Value: " + value2);
            }

            extras = this.getIntent().getExtras();

            String status = extras.getString("content_type");
            // Without "content_type", the screen carries on normally. Any value other than "self"
            // is treated as a link: the "appid" extra is parsed as a Uri and opened with a VIEW
            // intent, with component and selector cleared so the target is resolved from the Uri.
            if (status != null) {
                String contentID;
                if (status.equals("self")) {
                    this.startActivity(new Intent((Context)this, SplashActvity.class));
                } else {
                    Bundle linkExtras = this.getIntent().getExtras();

                    contentID = linkExtras.getString("appid");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(contentID));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(268468224);
                    this.startActivity(intent);
                }

                this.finish();
            }
        }

        (new Handler()).postDelayed((Runnable)(new SplashDelayRunnable(this)), 3000L);
    }

    public int getLayoutId() {
        return R.layout.activity_splash_;
    }

    public final boolean isAgreed() {
        return this.agreed;
    }
}
