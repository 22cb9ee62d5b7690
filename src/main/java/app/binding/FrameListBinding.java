package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a frame list. variant is stored as given and does not change the root.
 */
public final class FrameListBinding implements ViewBinding {
   public final FrameLayout container;
   public final RecyclerView frameRecycler;
   public final ConstraintLayout rootLayout;
   public final int variant;

   public FrameListBinding(ConstraintLayout previewBox, FrameLayout container, RecyclerView frameRecycler, int variant) {
      super();
      this.variant = variant;
      this.rootLayout = previewBox;
      this.container = container;
      this.frameRecycler = frameRecycler;
   }

   @Override
   public final View getRoot() {
      int variant = this.variant;
      ConstraintLayout rootLayout = this.rootLayout;
      switch(variant) {
      default:
         return rootLayout;
      }
   }
}
