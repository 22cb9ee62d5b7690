/*
 * Abstract binding holder for an item layout that keeps its root, an inner content layout, an
 * image filter view and a title text. It observes no local fields, so its constructor passes 0 to
 * the base class.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MainItemBindingBase extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int LAYOUT_ID;
    public final ConstraintLayout contentLayout;
    public final ImageFilterView imageFilter;
    public final ConstraintLayout root;
    public final TextView titleText;

    static {
        LAYOUT_ID = 0;
    }

    public MainItemBindingBase(Object obj, View view, ConstraintLayout constraintLayout,
            ImageFilterView imageFilterView, ConstraintLayout constraintLayout2, TextView textView) {
        // The two ConstraintLayout arguments differ only by position: the first becomes root, the
        // second contentLayout.
        super(obj, view, 0);
        this.root = constraintLayout;
        this.imageFilter = imageFilterView;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
    }


}
