/*
 * Abstract binding for a list item with an icon, a root ConstraintLayout and a title. It also
 * holds three variables, a click handler, an item model and a position, which subclasses assign
 * through the abstract setters. It observes no LiveData (zero field slots), and setVariable
 * returns false for every id, so variables arrive only through the typed setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.clock.MenuItemModel;
import app.ui.menu.MenuClickListener;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int NONE = 0;
    public final ImageFilterView iconView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public MenuClickListener clickHandler;
    public MenuItemModel itemState;
    /**
     * Boxed, so it stays null until a position is set.
     */
    public Integer position;

    public ItemDetailBinding(Object outer, View rootView, ImageFilterView iconView, ConstraintLayout rootLayout,
                             TextView titleView) {
        super(outer, rootView, 0);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setClickHandler(MenuClickListener clickHandler);
    public abstract void setItemState(MenuItemModel itemState);
    public abstract void setPosition(Integer position);
}
