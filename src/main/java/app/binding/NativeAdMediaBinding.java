package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CircularListView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.center_clock_canvas.CenterClock;

/**
 * A single view binding class that covers three different layouts; variant records which
 * constructor filled the shared fields, and each field's meaning depends on that value.
 */
public final class NativeAdMediaBinding implements androidx.viewbinding.ViewBinding {
    // selects which of the three layouts this binding holds
    public final int variant;
    public final ViewGroup rootView;
    public final View frameView;
    public final View buttonView;
    public final TextView titleView;
    public final ImageView iconView;
    public final View clockView;
    public final View lottieView;
    public final View bottomLayout;
    public final View listView;
    public final View progressView;
    public final Object firstItemView;
    public final Object secondItemView;


    public static NativeAdMediaBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so layout params from a container are not applied; the caller
        // is responsible for attaching the view.
        View view = inflater.inflate(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.native_ad_media_view_without_button_down, null, false);
        // i always holds the id being looked up, so when a lookup fails the exception names that
        // view.
        int i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad;
        TextView adView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
        if (adView != null) {
            i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_advertiser;
            TextView advertiserView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
            if (advertiserView != null) {
                i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_app_icon;
                ImageView iconView = (ImageView) androidx.activity.ViewBindings.findChildViewById(view, i);
                if (iconView != null) {
                    i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_body;
                    TextView bodyView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
                    if (bodyView != null) {
                        i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_call_to_action;
                        MaterialButton callToActionView = (MaterialButton) androidx.activity.ViewBindings.findChildViewById(view, i);
                        if (callToActionView != null) {
                            i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_headline;
                            TextView headlineView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
                            if (headlineView != null) {
                                i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_media;
                                MediaView mediaView = (MediaView) androidx.activity.ViewBindings.findChildViewById(view, i);
                                if (mediaView != null) {
                                    i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_price;
                                    TextView priceView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
                                    if (priceView != null) {
                                        i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_stars;
                                        RatingBar starRatingView = (RatingBar) androidx.activity.ViewBindings.findChildViewById(view, i);
                                        if (starRatingView != null) {
                                            i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.ad_store;
                                            TextView storeView = (TextView) androidx.activity.ViewBindings.findChildViewById(view, i);
                                            if (storeView != null) {
                                                i = com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.linearLayout;
                                                LinearLayout linearLayout = (LinearLayout) androidx.activity.ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    // The root is cast to NativeAdView, which means this
                                                    // layout's root element must be one; this produces
                                                    // variant 2.
                                                    return new NativeAdMediaBinding((NativeAdView) view, adView, advertiserView, iconView, bodyView, callToActionView, headlineView, mediaView, priceView, starRatingView, storeView, linearLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required child views is missing; the NullPointerException
        // carries the resource name of that id.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final ConstraintLayout getRootView() {
        int variant = this.variant;
        ViewGroup rootView = this.rootView;
        switch (variant) {
            // Both branches cast to ConstraintLayout, so calling this on variant 2, whose root is
            // a NativeAdView, throws ClassCastException unless NativeAdView extends
            // ConstraintLayout.
            case 0: return (ConstraintLayout) rootView;
            default: return (ConstraintLayout) rootView;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0: {
                return getRootView();
            }
            case 1: {
                return getRootView();
            }
            default: {
                // Variant 2 keeps the root typed as NativeAdView.
                return (NativeAdView) rootView;
            }
        }
    }


    /**
     * Variant 0: the view types here differ from the other constructors, for example firstItemView
     * is a ViewPager and secondItemView is a TextClock.
     */
    public NativeAdMediaBinding(ConstraintLayout rootView, TextView titleView, ImageView iconView, ImageView progressView, TextView clockView, TextView bottomLayout, LottieAnimationView lottieView, ConstraintLayout buttonView, ViewPager firstItemView, FrameLayout frameView, TextView listView, TextClock secondItemView) {
        variant = 0;
        this.rootView = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.progressView = progressView;
        this.clockView = clockView;
        this.bottomLayout = bottomLayout;
        this.lottieView = lottieView;
        this.buttonView = buttonView;
        this.firstItemView = firstItemView;
        this.frameView = frameView;
        this.listView = listView;
        this.secondItemView = secondItemView;
    }

    /**
     * Variant 1: firstItemView and secondItemView are nested bindings rather than views, which is
     * why those fields are typed as Object.
     */
    public NativeAdMediaBinding(ConstraintLayout rootView, FrameLayout frameView, FrameLayout buttonView, MaterialButton titleView, ImageView iconView, CenterClock clockView, LottieAnimationView lottieView, LinearLayout bottomLayout, CircularListView listView, ProgressBar progressView, NativeAdButtonTopBinding firstItemView, NativeAdButtonTopBinding secondItemView) {
        variant = 1;
        this.rootView = rootView;
        this.frameView = frameView;
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.clockView = clockView;
        this.lottieView = lottieView;
        this.bottomLayout = bottomLayout;
        this.listView = listView;
        this.progressView = progressView;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
    }

    /**
     * Variant 2 is the native ad layout; the ad views are stored in the generically named fields,
     * for example headline in listView and media in progressView.
     */
    public NativeAdMediaBinding(NativeAdView rootView, TextView adView, TextView advertiserView, ImageView iconView, TextView bodyView, MaterialButton callToActionView, TextView headlineView, MediaView mediaView, TextView priceView, RatingBar starRatingView, TextView storeView, LinearLayout linearLayout) {
        variant = 2;
        this.rootView = rootView;
        this.titleView = adView;
        this.clockView = advertiserView;
        this.iconView = iconView;
        this.bottomLayout = bodyView;
        this.buttonView = callToActionView;
        this.listView = headlineView;
        this.progressView = mediaView;
        this.lottieView = priceView;
        this.firstItemView = starRatingView;
        this.frameView = storeView;
        this.secondItemView = linearLayout;
    }
}
