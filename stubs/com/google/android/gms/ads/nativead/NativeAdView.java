// Stand-in for the Google Mobile Ads SDK: the native ad container view; it only holds the asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    private MediaView mediaView;

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    /**
     * Only stores the ad; the SDK registers it with the asset views set above to record
     * impressions and clicks.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

    public void destroy() { nativeAd = null; }
}
