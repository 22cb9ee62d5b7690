/*
 * Abstract binding that keeps two switches, an icon and a FrameLayout from its layout as final
 * fields and offers an inflate shortcut; it observes no data and accepts no variables by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchCardBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int NONE = 0;
    public final SwitchCompat coverTopTextSwitch;
    public final ImageFilterView iconView;
    public final FrameLayout nativeContainer;
    public final SwitchCompat shakeTopTextSwitch;

    /**
     * switchView ends up in coverTopTextSwitch and shakeSwitch in shakeTopTextSwitch; callers such
     * as CoverSwitchBindingImpl must keep this argument order.
     */
    public SwitchCardBinding(Object outer, View rootView, SwitchCompat switchView, ImageFilterView iconView,
                             FrameLayout nativeContainer, SwitchCompat shakeSwitch) {
        super(outer, rootView, 0);
        this.coverTopTextSwitch = switchView;
        this.iconView = iconView;
        this.nativeContainer = nativeContainer;
        this.shakeTopTextSwitch = shakeSwitch;
    }

    /** Inflates fragment_speaking, the speak-time screen (CoverSwitchBindingImpl binds it). */
    public static SwitchCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding that data binding associates with that
        // layout; with attachToParent false the parent only supplies layout parameters and the
        // caller adds the root itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_speaking, parent, attachToParent);
    }
}
