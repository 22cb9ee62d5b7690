/*
 * Inflates the native ad media layout, checks eleven required child views by id, and keeps the
 * NativeAdView root together with the app icon, body, call-to-action button and headline. The
 * other seven views are only checked for presence and are not stored. A missing view ends the
 * lookup at once and raises NullPointerException naming that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class NativeAdMediaBinding2 implements ViewBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final ImageView appIcon;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final MaterialButton callToAction;
    @NonNull
    public final TextView headlineText;

    public NativeAdMediaBinding2(@NonNull NativeAdView adView, @NonNull ImageView appIcon,
            @NonNull TextView bodyText, @NonNull MaterialButton callToAction, @NonNull TextView headlineText) {
        this.adView = adView;
        this.appIcon = appIcon;
        this.bodyText = bodyText;
        this.callToAction = callToAction;
        this.headlineText = headlineText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is the NativeAdView itself, with no cast or kind switch.
        return adView;
    }

    @NonNull
    public static NativeAdMediaBinding2 inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root comes back unattached and the caller places it.
        View rootView = inflater.inflate(R.layout.native_ad_media_view_without, null, false);

        int id;
        // Each failed lookup breaks out of this labeled block with id still set to that view, so
        // the code after the block sees the first missing id; the return inside the block skips
        // that code when every view is found.
        missingId: {
            id = R.id.ad;
            TextView ad = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }

            id = R.id.ad_advertiser;
            TextView adAdvertiser = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            // Must be a MaterialButton; a view of another class under this id fails the cast with
            // ClassCastException instead of giving the missing-view message.
            MaterialButton adCallToAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            MediaView adMedia = (MediaView) ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.ad_price;
            TextView adPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adPrice == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_store;
            TextView adStore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adStore == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // rootView must be a NativeAdView for this cast to succeed.
            return new NativeAdMediaBinding2((NativeAdView) rootView, adAppIcon, adBody,
                    adCallToAction, adHeadline);
        }
        // Reached only through a break; e.g. with ad_price absent, id is ad_price and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
