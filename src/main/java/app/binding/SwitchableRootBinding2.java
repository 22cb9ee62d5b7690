package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * {@link ViewBinding} whose root is always the primary view; {@code kind} tells whether it is a button or a layout.
 */
public final class SwitchableRootBinding2 implements ViewBinding {
    public final int kind;
    public final View primaryView;
    public final View secondaryView;

    public SwitchableRootBinding2(
            View primaryView,
            View secondaryView,
            int kind
    ) {
        this.kind = kind;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /** Inflates clock_element_item, one part button (dial, hour, minute, second) of ClockElementAdapter. */
    public static SwitchableRootBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        View button = inflater.inflate(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.clock_element_item, parent, false);
        if (attachToParent) {
            parent.addView(button);
        }
        return new SwitchableRootBinding2(button, button, 0);
    }

    @Override
    public final View getRoot() {
        // The root is the primary view in every case. kind only selects the cast, so a wrong kind
        // throws a ClassCastException.
        switch (kind) {
            case 0:
                return (MaterialButton) primaryView;
            default:
                return (ConstraintLayout) primaryView;
        }
    }
}
