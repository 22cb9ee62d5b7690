// Stand-in for the Google Mobile Ads SDK: the old (v19) native ad container view; it holds the
// asset views as the new API's NativeAdView does.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.nativead.NativeAdView;

public class UnifiedNativeAdView extends NativeAdView {
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the ad; the SDK binds it to the asset views.
     */
    public void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }

    @Override
    public void destroy() { nativeAd = null; }
}
