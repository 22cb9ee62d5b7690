/*
 * Holds the seven child views of a card layout (a check box, two icons, two buttons and two text
 * views) as final fields for subclasses such as ActionCardBindingImpl, and reserves two
 * observed-field slots in the data-binding base class.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionCardBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Schedules a rebind through requestRebind; it sets no subclass dirty flags itself.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public final CheckBox checkBox;
    public final ImageFilterView leftIcon;
    public final ImageFilterView rightIcon;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public ActionCardBinding(Object outer, View rootView, CheckBox checkBox, ImageFilterView leftIcon,
                             ImageFilterView rightIcon, MaterialButton primaryButton, MaterialButton secondaryButton,
                             TextView titleText, TextView subtitleText) {
        // The 2 is the number of local observed-field slots, and ActionCardBindingImpl uses ids 0
        // and 1 for its two LiveData registrations.
        super(outer, rootView, 2);
        this.checkBox = checkBox;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
