// Stand-in for the Google Mobile Ads SDK: the old (v19) interstitial; loadAd reports no fill to the listener, never loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    public boolean isLoaded() { return false; }

    public boolean isLoading() { return loading; }

    /**
     * Requests nothing: reports no fill later on the main thread; isLoaded stays false and show
     * does nothing.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        LoadAdError.post(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public void show() {}
}
