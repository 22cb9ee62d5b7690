package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a single image item, with a layout root and one image.
 */
public final class ImageItemBinding implements ViewBinding {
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
