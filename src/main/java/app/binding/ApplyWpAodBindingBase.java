/*
 * Abstract data-binding holder for an apply-wallpaper screen. It keeps final references to the
 * root layout, a check box, an image filter view, an image view, two material buttons and a title
 * text. Binding the presenter, handler and view model is left to a subclass through three abstract
 * setters. The constructor tells the base class that one local field is observed.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

public abstract class ApplyWpAodBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int LAYOUT_ID;
    public final CheckBox checkBox;
    public final ImageFilterView imageFilter;
    public final ImageView imageView;
    /**
     * Presenter, handler and view model stay mutable because the setters assign them after
     * construction, unlike the view references.
     */
    public AodSettingsModel presenter;
    public MenuClickListener handler;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final ConstraintLayout root;
    public final TextView titleText;
    public ApplyWPAODViewModel viewModel;

    public ApplyWpAodBindingBase(Object obj, View view, ConstraintLayout constraintLayout, CheckBox checkBox,
            ImageFilterView imageFilterView, ImageView imageView, MaterialButton materialButton, MaterialButton materialButton2, TextView textView) {
        // The last argument is the count of observable local fields; the subclass registers its
        // positions LiveData under id 0, the only slot.
        super(obj, view, 1);
        this.root = constraintLayout;
        this.checkBox = checkBox;
        this.imageFilter = imageFilterView;
        this.imageView = imageView;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.titleText = textView;
    }

    public abstract void setHandler(MenuClickListener menuClickListener);

    public abstract void setPresenter(AodSettingsModel aodSettingsModel);

    public abstract void setViewModel(ApplyWPAODViewModel applyWPAODViewModel);

    static {
        LAYOUT_ID = 0;
    }
}
