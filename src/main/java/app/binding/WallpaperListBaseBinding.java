/*
 * Abstract base for a wallpaper list screen that holds the root, header image, frame container,
 * progress bar, RecyclerView and empty-state text. It also keeps two handler fields that
 * subclasses fill through abstract setters and that callers read through the getters. It reserves
 * one observed local field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import menu.MenuClickListener;
import app.listeners.AdStateModel;

public abstract class WallpaperListBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind without setting any flag.
     */
    @Override public void invalidateAll() { requestRebind(); }
    public static final int LOOKUP_NONE = 0;
    public final FrameLayout container;
    public final TextView emptyText;
    public final ImageFilterView headerImage;
    /**
     * The getters return these fields directly, so they stay null until a subclass setter stores a
     * value.
     */
    public AdStateModel mItemHandler;
    public MenuClickListener mUiHandler;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    /**
     * Abstract, so each subclass decides whether storing the handler also marks bindings dirty.
     */
    public abstract void setItemHandler(AdStateModel itemHandler);

    public abstract void setPresenter(MenuClickListener presenter);

    public AdStateModel getItemHandler() { return mItemHandler; }

    public MenuClickListener getPresenter() { return mUiHandler; }

    public WallpaperListBaseBinding(Object obj, View view, ConstraintLayout constraintLayout, ImageFilterView imageFilterView, FrameLayout frameLayout, ProgressBar progressBar, RecyclerView recyclerView, TextView textView) {
        // Reserves one observed local field for subclasses.
        super(obj, view, 1);
        this.rootLayout = constraintLayout;
        this.headerImage = imageFilterView;
        this.container = frameLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
    }
}
