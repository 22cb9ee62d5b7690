/*
 * Abstract binding that exposes a list screen's back icon, action button, RecyclerView, progress
 * bar and empty-state view as final fields; it observes no data (zero field slots) and accepts no
 * variables by id.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListFragmentBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int NONE = 0;
    public final MaterialButton actionButton;
    public final ImageFilterView backIcon;
    public final ProgressBar progressBar;
    public final View emptyView;
    public final RecyclerView recyclerView;

    /**
     * Argument order differs from field order (backIcon, actionButton, recyclerView, progressBar,
     * then emptyView), and subclasses must pass views in exactly that sequence.
     */
    public ListFragmentBinding(Object outer, View rootView, ImageFilterView backIcon,
                               MaterialButton actionButton, RecyclerView recyclerView,
                               ProgressBar progressBar, View emptyView) {
        super(outer, rootView, 0);
        this.backIcon = backIcon;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }
}
