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
