package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the switch card's views. The 0 given to the superclass means it has no observed data
 * sources.
 */
public abstract class SwitchCardBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int NONE = 0;
    public final SwitchCompat switchView;
    public final ImageFilterView iconView;
    public final FrameLayout nativeContainer;
    public final SwitchCompat shakeSwitch;

    public SwitchCardBinding(Object outer, View rootView, SwitchCompat switchView, ImageFilterView iconView,
                             FrameLayout nativeContainer, SwitchCompat shakeSwitch) {
        // 0 observed data sources, so the implementations' j() always returns false.
        super(outer, rootView, 0);
        this.switchView = switchView;
        this.iconView = iconView;
        this.nativeContainer = nativeContainer;
        this.shakeSwitch = shakeSwitch;
    }
}
