package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with a root and a nested ConstraintLayout.
 */
public final class TwoLayoutBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;

   public final ConstraintLayout contentLayout;

   public TwoLayoutBinding(final ConstraintLayout rootLayout, final ConstraintLayout contentLayout) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
