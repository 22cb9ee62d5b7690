/*
 * Holds the views of a screen with a title, two images, an animation and three buttons. It also
 * has fields for a view model and two listeners, which subclasses supply through the abstract
 * setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

public abstract class ApplyWallpaperAodBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * invalidateAll only schedules a rebind and marks nothing dirty itself.
     */
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout rootLayout;
    public final MaterialButton actionButton;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final LottieAnimationView animationView;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public final TextView titleText;
    /**
     * The three variable fields are not assigned in this class and stay null until a subclass sets
     * them.
     */
    public ApplyWPAODViewModel viewModel;
    public listeners.AodSettingsModel clickListener;
    public listeners.MenuClickListener menuListener;

    static {
        DEFAULT_VALUE = 0;
    }

    public ApplyWallpaperAodBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout
        , MaterialButton actionButton
        , ImageView firstImage
        , ImageView secondImage
        , LottieAnimationView animationView
        , MaterialButton leftButton
        , MaterialButton rightButton
        , TextView titleText
        ) {
        // Passing 0 reserves no observed-field slots for this layout.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.animationView = animationView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }
    /**
     * The parameter names differ from the field names. By type, callback matches clickListener and
     * delegate matches menuListener.
     */
    public abstract void setViewModel(ApplyWPAODViewModel viewModel);

    public abstract void setCallback(listeners.AodSettingsModel callback);

    public abstract void setDelegate(listeners.MenuClickListener delegate);
}
