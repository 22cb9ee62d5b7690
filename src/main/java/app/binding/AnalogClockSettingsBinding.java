/*
 * Holds the views of the analog clock preview screen for subclasses that do the binding: the
 * clock, an image view, an animation and two buttons. The static inflate builds it from its layout
 * through DataBindingUtil.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView;

public abstract class AnalogClockSettingsBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * invalidateAll sets no dirty state of its own; it only schedules a rebind pass.
     */
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_VALUE;
    public final AnalogClockView analogClockView;
    public final ImageFilterView ifvBackArrow;
    public final LottieAnimationView animationView;
    public final MaterialButton mbApplyWallpaper;
    public final MaterialButton mbPreview;
    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public AnalogClockSettingsBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , AnalogClockView analogClockView
        , ImageFilterView backgroundImage
        , LottieAnimationView animationView
        , MaterialButton primaryButton
        , MaterialButton secondaryButton
        ) {
        // The 0 tells ViewDataBinding that this layout reserves no slots for observed fields.
        super(_bindingComponent, _root, 0);
        this.analogClockView = analogClockView;
        // The backgroundImage argument is stored as ifvBackArrow, and the primary and secondary
        // buttons as mbApplyWallpaper and mbPreview. Callers must therefore pass the views in this
        // parameter order, not in field order.
        this.ifvBackArrow = backgroundImage;
        this.animationView = animationView;
        this.mbApplyWallpaper = primaryButton;
        this.mbPreview = secondaryButton;
        this.rootLayout = rootLayout;
    }

    /** Inflates fragment_online_clock_preview, the analog clock preview with Preview and Apply. */
    public static AnalogClockSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_online_clock_preview, parent, attachToParent);
    }
}
