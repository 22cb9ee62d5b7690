/*
 * A plain ViewBinding that one class reuses for three different layouts. Each constructor sets
 * kind to 0, 1 or 2 and stores its views in the same generic fields (firstView through fourthView,
 * rootLayout and titleView). Only kind 0, the discounted deal dialog, has an inflate method; kinds
 * 1 and 2 must be built by calling their constructors directly. Because the fields are typed
 * loosely, callers must know which kind they hold before casting a field back to its concrete
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

/**
 * {@link ViewBinding} shared by three layouts; {@code kind} tells which one, and the root is always {@link #rootLayout}.
 */
public final class ListItemBinding implements ViewBinding {
    /**
     * The dialog constructor sets 0, the image, clock and list constructor sets 1, and the shimmer
     * constructor sets 2; getRoot gives the same result for all three.
     */
    public final int kind;
    /**
     * Declared as View because the stored type differs: an ImageView for kinds 0 and 1, a
     * ShimmerFrameLayout for kind 2.
     */
    public final View firstView;
    /**
     * Holds a MaterialButton for kind 0, an ImageFilterView for kind 1 and a ShimmerFrameLayout
     * for kind 2.
     */
    public final View secondView;
    public final View thirdView;
    public final View fourthView;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the noThanks text for kind 0, the time text for kind 1 and the header text for kind 2.
     */
    public final TextView titleView;

    /**
     * Kind 0 arguments arrive as button, then three images, then text; the first image goes to
     * firstView, not secondView.
     */
    public ListItemBinding(
            ConstraintLayout rootLayout,
            MaterialButton secondView,
            ImageView firstView,
            ImageView thirdView,
            ImageView fourthView,
            TextView titleView
    ) {
        kind = 0;
        this.rootLayout = rootLayout;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.titleView = titleView;
    }

    /**
     * In kind 1 the TextView is the second argument but lands in titleView, while imgView becomes
     * firstView.
     */
    public ListItemBinding(
            ConstraintLayout rootLayout,
            ImageView imgView,
            TextView timeTxtView,
            ImageFilterView secondView,
            TextClock thirdView,
            RecyclerView fourthView
    ) {
        kind = 1;
        this.rootLayout = rootLayout;
        this.firstView = imgView;
        this.titleView = timeTxtView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    /**
     * In kind 2 the first shimmer argument goes to secondView and the second to firstView, so
     * field order does not follow argument order.
     */
    public ListItemBinding(
            ConstraintLayout rootLayout,
            ShimmerFrameLayout dayNightLayout,
            ShimmerFrameLayout semiAngleLayout,
            ShimmerFrameLayout fromToMinLayout,
            ShimmerFrameLayout coverageAngleLayout,
            TextView headerText
    ) {
        kind = 2;
        this.rootLayout = rootLayout;
        this.secondView = dayNightLayout;
        this.firstView = semiAngleLayout;
        this.thirdView = fromToMinLayout;
        this.fourthView = coverageAngleLayout;
        this.titleView = headerText;
    }

    /** Kind 0: the discounted deal dialog (buy now, close, two images, no thanks). */
    public static ListItemBinding inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with a null parent and no attach, so no parent layout params
        // apply. Each findViewById result is cast without a check, so a missing id leaves that
        // field null rather than failing here.
        View root = inflater.inflate(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.discounted_deal_dialog, null, false);
        return new ListItemBinding((ConstraintLayout) root,
                (MaterialButton) root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.buyNow),
                (ImageView) root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.closeBtn),
                (ImageView) root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.imgOne),
                (ImageView) root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.imgTwo),
                (TextView) root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.noThanks));
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            default:
                return rootLayout;
        }
    }
}
