/*
 * Declares the base binding for a layout with a root, two ImageFilterViews and a RecyclerView.
 * Subclasses do the binding work, and no variable can be set through an id.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PreviewListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
   public final ConstraintLayout rootView;
   public final ImageFilterView contentView;
   public final RecyclerView positionPageRecycler;
   public final ImageFilterView navBarView;
   public static final int version;

   static {
      version = 0;
   }

   /**
    * Views are stored in the order they are given.
    */
   public PreviewListBinding(Object obj, View view, ConstraintLayout rootView, ImageFilterView contentView, RecyclerView positionPageRecycler, ImageFilterView navBarView) {
      // The 0 means no observable local fields, so no data change can mark this binding dirty on
      // its own.
      super(obj, view, 0);
      this.rootView = rootView;
      this.contentView = contentView;
      this.positionPageRecycler = positionPageRecycler;
      this.navBarView = navBarView;
   }
}
