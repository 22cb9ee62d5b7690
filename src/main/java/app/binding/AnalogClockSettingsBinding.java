package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.AnalogClockView;

/**
 * Abstract binding for the analog clock settings layout, holding the clock view, the background
 * image, the animation and two buttons.
 */
public abstract class AnalogClockSettingsBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_VALUE;
    public final AnalogClockView analogClockView;
    public final ImageFilterView backgroundImage;
    public final LottieAnimationView animationView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout rootLayout;

    static {
        // A constant zero that is not read in this class.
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
        // Zero observable local fields; rootLayout comes first in the parameters but is assigned
        // last, which makes no difference because the assignments are independent.
        super(_bindingComponent, _root, 0);
        this.analogClockView = analogClockView;
        this.backgroundImage = backgroundImage;
        this.animationView = animationView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
    }
}
