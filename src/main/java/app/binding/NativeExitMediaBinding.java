/*
 * Wraps one of two ad layout variants behind a single binding. inflate builds the exit media
 * layout, checks seven required child views, and uses the kind 0 constructor with a NativeAdView
 * root. The kind 1 constructor takes a ConstraintLayout root with image, progress, frame and
 * included-layout views. Fields are typed View, TextView or Object so that both variants fit, and
 * getRoot picks the root by kind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import at.grabner.circleprogress.CircleProgressView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class NativeExitMediaBinding implements ViewBinding {
    /**
     * 0 for the NativeAdView variant and 1 for the ConstraintLayout variant; set only by the
     * constructors.
     */
    public final int kind;
    public final ConstraintLayout constraintLayout;
    public final View adView;
    public final MaterialButton callToAction;
    public final TextView adText;
    public final View frameLayout;
    public final View progressView;
    /**
     * Typed Object so it can hold an IncludedLayoutBinding (kind 1) or a MediaView (kind 0).
     */
    public final Object adHolder;
    public final TextView bodyText;

    /**
     * Kind 1 constructor: constraintLayout is the root, and adView holds an ImageView.
     */
    public NativeExitMediaBinding(ConstraintLayout constraintLayout, ImageView adView, MaterialButton callToAction,
            TextView adText, FrameLayout frameLayout, CircleProgressView progressView,
            IncludedLayoutBinding adHolder, TextView bodyText) {
        this.kind = 1;
        this.constraintLayout = constraintLayout;
        this.adView = adView;
        this.callToAction = callToAction;
        this.adText = adText;
        this.frameLayout = frameLayout;
        this.progressView = progressView;
        this.adHolder = adHolder;
        this.bodyText = bodyText;
    }

    public static NativeExitMediaBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached.
        View rootView = inflater.inflate(R.layout.native_exit_media_design, null, false);
        // id tracks the lookup in progress, so a failure reports that view; e.g. if ad_media is
        // missing, the exception names ad_media.
        int id = R.id.ad;
        TextView ad = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (ad != null) {
            id = R.id.ad_app_icon;
            ImageFilterView adAppIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon != null) {
                id = R.id.ad_body;
                TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adBody != null) {
                    id = R.id.ad_call_to_action;
                    MaterialButton adCallToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (adCallToAction != null) {
                        id = R.id.ad_headline;
                        TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (adHeadline != null) {
                            id = R.id.ad_media;
                            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
                            if (adMedia != null) {
                                id = R.id.constraintInner;
                                ConstraintLayout constraintInner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (constraintInner != null) {
                                    // Arguments map by position into the kind 0 constructor:
                                    // adAppIcon goes into progressView, adHeadline into
                                    // frameLayout, adMedia into adHolder and constraintInner into
                                    // constraintLayout. The cast needs a NativeAdView root.
                                    return new NativeExitMediaBinding((NativeAdView) rootView, ad, adAppIcon,
                                            adBody, adCallToAction, adHeadline, adMedia, constraintInner);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // For kind 0, constraintLayout holds the inner layout and not the root, so the root has to
        // come from adView.
        switch (kind) {
            case 0:
                return (NativeAdView) adView;
            default:
                return constraintLayout;
        }
    }

    /**
     * Kind 0 constructor, used by inflate; adView is the NativeAdView root.
     */
    public NativeExitMediaBinding(NativeAdView adView, TextView adText, ImageFilterView progressView,
            TextView bodyText, MaterialButton callToAction, TextView frameLayout, MediaView adHolder,
            ConstraintLayout constraintLayout) {
        this.kind = 0;
        this.adView = adView;
        this.adText = adText;
        this.progressView = progressView;
        this.bodyText = bodyText;
        this.callToAction = callToAction;
        this.frameLayout = frameLayout;
        this.adHolder = adHolder;
        this.constraintLayout = constraintLayout;
    }
}
