/*
 * Abstract data binding holding a save button, an image view and a RecyclerView; it has no
 * variables and no observed fields, and subclasses supply the binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

abstract public class RecyclerButtonBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Only schedules a rebind; no dirty flags are set here.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public static final int EMPTY_INDEX;

    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final ImageFilterView imageView;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        EMPTY_INDEX = 0;
    }

    public RecyclerButtonBinding(
            Object _bindingComponent,
            @NonNull View _root,
            @NonNull MaterialButton saveButton,
            @NonNull ImageFilterView imageView,
            @NonNull RecyclerView recyclerView) {
        // Zero local observable fields, so no change tracking is registered here.
        super(_bindingComponent, _root, 0);
        this.saveButton = saveButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
