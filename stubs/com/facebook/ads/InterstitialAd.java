// Stand-in for Facebook Audience Network: an interstitial that never loads (no fill), so it is never shown.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context context;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /**
     * Only logs, so no listener ever hears of a load or an error, unlike the real SDK.
     */
    public void loadAd() {
        Log.i("FacebookAds", "stand-in: no fill for " + placementId);
    }

    public boolean isAdLoaded() { return false; }

    public boolean show() { return false; }

    public void destroy() {}
}
