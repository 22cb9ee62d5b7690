package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import h2.a_2;

/**
 * View binding for a single image item, with a layout root and one image.
 */
public final class ImageItemBinding implements a_2 {
   public final ConstraintLayout rootLayout;

   public final ImageView image;

   public ImageItemBinding(final ConstraintLayout rootLayout, final ImageView image) {
      this.rootLayout = rootLayout;
      this.image = image;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
