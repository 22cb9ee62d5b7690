package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Re usable ConstraintViewBinding
 */

public final class ConstraintViewBinding implements ViewBinding {

    public final ConstraintLayout layout;
    public final View firstView;
    public final View secondView;
    public final int kind;


    /**
     * @param layout      The root View
     * @param firstView   First child view
     * @param secondView  Second child view
     * @param kind        Binding variant
     */
    public ConstraintViewBinding(@NonNull final  ConstraintLayout layout,
                                 @NonNull final View firstView,
                                 @NonNull final View secondView,
                                 final int kind) {
        this.kind = kind;
        this.layout = layout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /** Binds a row whose root holds its two views as its first two children. */
    public static ConstraintViewBinding bind(@NonNull View view) {
        ConstraintLayout layout = (ConstraintLayout) view;
        return new ConstraintViewBinding(layout, layout.getChildAt(0), layout.getChildAt(1), 0);
    }

    @NonNull
    public final ConstraintLayout getLayout() {
       return this.layout;
    }


    @NonNull
    @Override
    public final View getRoot() {
        switch (this.kind) {
                default: {
               return this.layout;
           }
        }
    }

}
