/*
 * Abstract base for a list screen with a progress bar and a RecyclerView. It requests no observed
 * fields. It inflates the wallpaper item layout through DataBindingUtil, which returns the
 * layout's binding subclass, and subclasses supply updateViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind without setting any flag.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public static final int FLAG_NONE = 0;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public abstract void updateViews();

    public ProgressListBaseBinding(Object obj, View view, ProgressBar progressBar, RecyclerView recyclerView) {
        // 0 local fields, so this binding observes no data.
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /** Inflates fragment_background_wallpaper_item, one category's picture list, without a parent. */
    public static ProgressListBaseBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not attached and its layout
        // parameters are not resolved against a parent; the caller must add it to a container.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_background_wallpaper_item, null, false);
    }
}
