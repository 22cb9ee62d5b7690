/*
 * Abstract data-binding base that holds a ConstraintLayout, a RecyclerView and an ImageView handed
 * in by a subclass; it observes no fields and ignores every setVariable id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

    public static final int DEFAULT_ID;

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final ImageView imageView;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The container argument is stored in rootLayout and emptyViewArg in imageView; rootLayout is
     * a separate argument from the binding root, so the two can differ.
     */
    public RecyclerListBinding(Object bindingComponent, View root, ConstraintLayout container, RecyclerView recyclerViewArg, ImageView emptyViewArg) {
        super(bindingComponent, root, 0);
        this.rootLayout = container;
        this.recyclerView = recyclerViewArg;
        this.imageView = emptyViewArg;

    }
}
