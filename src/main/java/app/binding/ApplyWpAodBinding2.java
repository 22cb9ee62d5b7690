/*
 * Abstract data binding that holds a screen's container, apply and cancel buttons, back arrow,
 * wallpaper image and Lottie animation, plus an options model and a view model. Subclasses
 * implement setOptions and setViewModel to bind those two, and nothing is routed through
 * setVariable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;
import listeners.AodSettingsModel;

abstract public class ApplyWpAodBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Only schedules a rebind; this class sets no dirty flags of its own.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public static final int EMPTY_INDEX;

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final MaterialButton applyButton;
    @NonNull
    public final ImageFilterView arrowBack;
    @NonNull
    public final ImageView wallpaperImage;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final MaterialButton cancelButton;

    public AodSettingsModel options;
    /**
     * Both fields are left for the subclass setters to fill; this base class never reads them.
     */
    public ApplyWPAODViewModel viewModel;

    static {
        EMPTY_INDEX = 0;
    }

    public ApplyWpAodBinding2(
            Object _bindingComponent,
            @NonNull View _root,
            @NonNull ConstraintLayout container,
            @NonNull MaterialButton applyButton,
            @NonNull ImageFilterView previewView,
            @NonNull ImageView wallpaperImage,
            @NonNull LottieAnimationView animation,
            @NonNull MaterialButton cancelButton) {
        // Zero local observable fields, so this base class registers nothing for change tracking.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.applyButton = applyButton;
        // The constructor's previewView argument is stored as arrowBack.
        this.arrowBack = previewView;
        this.wallpaperImage = wallpaperImage;
        this.animation = animation;
        this.cancelButton = cancelButton;
    }

    public abstract void setOptions(@Nullable AodSettingsModel options);

    public abstract void setViewModel(
            @Nullable ApplyWPAODViewModel viewModel);
}
