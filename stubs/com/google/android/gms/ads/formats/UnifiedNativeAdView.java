// Stand-in for the Google Mobile Ads SDK: the old (v19) native ad container view; it only holds the asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View headlineView;

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    private View bodyView;

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    private View callToActionView;

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    private View iconView;

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    private View advertiserView;

    public View getAdvertiserView() { return advertiserView; }

    public void setAdvertiserView(View view) { advertiserView = view; }

    private View priceView;

    public View getPriceView() { return priceView; }

    public void setPriceView(View view) { priceView = view; }

    private View starRatingView;

    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(View view) { starRatingView = view; }

    private View storeView;

    public View getStoreView() { return storeView; }

    public void setStoreView(View view) { storeView = view; }

    private View mediaView;

    public View getMediaView() { return mediaView; }

    public void setMediaView(View view) { mediaView = view; }

    public void setNativeAd(UnifiedNativeAd ad) { nativeAd = ad; }

    public void destroy() { nativeAd = null; }
}
