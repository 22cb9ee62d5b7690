/*
 * Checks that a native ad layout has every required child view, then wraps only its root. inflate
 * builds the layout from the native ad resource and expects the real ad views (texts, icon,
 * button, media, rating), returning a kind 0 binding with a NativeAdView root. bind checks a view
 * the caller already has for a different id set, with shimmer layouts in several slots plus btn
 * and iconLayout, and returns a kind 1 binding with a ConstraintLayout root. Both stop at the
 * first missing id and throw with its resource name, and neither keeps the views it found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public final class NativeAdButtonTopBinding implements ViewBinding {

    public final ViewGroup root;
    /**
     * 0 when built by inflate (NativeAdView root) and 1 when built by bind (ConstraintLayout
     * root); getRoot casts by it.
     */
    public final int kind;

    public NativeAdButtonTopBinding(@NonNull final NativeAdView view) {
        this.kind = 0;
        this.root = view;
    }

    public NativeAdButtonTopBinding(@NonNull final  ConstraintLayout viewGroup) {
        this.kind = 1;
        this.root = viewGroup;
    }

    public static NativeAdButtonTopBinding inflate(@NonNull final LayoutInflater li) {
        // Inflated without a parent and not attached, so the caller places the returned root.
        View view = li.inflate(R.layout.native_ad_media_view_without_button_top, null, false);

        // ad is reused as the current id, so when a check fails it still names the view just
        // looked up; e.g. if ad_media is absent, the message ends with the resource name of
        // ad_media.
        int ad = R.id.ad;
        if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
            ad = R.id.ad_advertiser;
            if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                ad = R.id.ad_app_icon;
                if(((ImageView)ViewBindings.findChildViewById(view, ad)) != null) {
                    ad = R.id.ad_body;
                    if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                        ad = R.id.ad_call_to_action;
                        // Here this slot must be a MaterialButton; bind skips ad_call_to_action
                        // and ad_media and checks a ShimmerFrameLayout under btn instead.
                        if(((MaterialButton)ViewBindings.findChildViewById(view, ad)) != null) {
                            ad = R.id.ad_headline;
                            if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                                ad = R.id.ad_media;
                                if(((MediaView)ViewBindings.findChildViewById(view, ad)) != null) {
                                    ad = R.id.ad_price;
                                    if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                                        ad = R.id.ad_stars;
                                        if(((RatingBar)ViewBindings.findChildViewById(view, ad)) != null) {
                                            ad = R.id.ad_store;
                                            if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                                                ad = R.id.linearLayout;
                                                if(((LinearLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                                                    // The cast needs the layout's top view to be a
                                                    // NativeAdView, or a ClassCastException is thrown.
                                                    return new NativeAdButtonTopBinding((NativeAdView)view);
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
        // getResourceName gives the package-qualified name of the missing id for the message.
        String name = view.getResources().getResourceName(ad);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Checks a view the caller already has against eleven ids, with ShimmerFrameLayout at ad,
     * ad_app_icon, ad_body, ad_headline and btn, and a MaterialCardView at iconLayout.
     */
    public static NativeAdButtonTopBinding bind(@NonNull final View view) {
        int ad = R.id.ad;
        if(((ShimmerFrameLayout)ViewBindings.findChildViewById(view, ad)) != null) {
            ad = R.id.ad_advertiser;
            if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                ad = R.id.ad_app_icon;
                if(((ShimmerFrameLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                    ad = R.id.ad_body;
                    if(((ShimmerFrameLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                        ad = R.id.ad_headline;
                        if(((ShimmerFrameLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                            ad = R.id.ad_price;
                            if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                                ad = R.id.ad_stars;
                                if(((RatingBar)ViewBindings.findChildViewById(view, ad)) != null) {
                                    ad = R.id.ad_store;
                                    if(((TextView)ViewBindings.findChildViewById(view, ad)) != null) {
                                        ad = R.id.btn;
                                        if(((ShimmerFrameLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                                            ad = R.id.iconLayout;
                                            if(((MaterialCardView)ViewBindings.findChildViewById(view, ad)) != null) {
                                                ad = R.id.linearLayout;
                                                if(((LinearLayout)ViewBindings.findChildViewById(view, ad)) != null) {
                                                    // The view passed in must itself be a
                                                    // ConstraintLayout; findChildViewById searched only
                                                    // its descendants.
                                                    return new NativeAdButtonTopBinding((ConstraintLayout)view);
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
        String name = view.getResources().getResourceName(ad);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Any kind other than 0 is treated as the ConstraintLayout root.
        switch (this.kind) {
            default: {
               return (ConstraintLayout)this.root;
           }
            case 0: {
                return (NativeAdView)this.root;
            }
        }
    }
}
