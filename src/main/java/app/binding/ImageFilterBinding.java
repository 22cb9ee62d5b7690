/*
 * Abstract data-binding base that holds one ImageFilterView and one ImageFilterButton, passed in
 * by a subclass. It observes no fields. WorldClockSearchBinding extends it and attaches click
 * listeners to both views.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFilterBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public final ImageFilterView filterView;
    public final ImageFilterButton filterButton;

    /**
     * The views are stored exactly as given, and the 0 passed up means no observables are
     * registered.
     */
    public ImageFilterBinding(Object bindingComponent, View root, ImageFilterView filterViewArg, ImageFilterButton filterButtonArg) {
        super(bindingComponent, root, 0);
        this.filterView = filterViewArg;
        this.filterButton = filterButtonArg;
    }
}
