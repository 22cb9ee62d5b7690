/*
 * Wraps one dial image in its ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;

   public final ImageView image;

   public ImageItemBinding(final ConstraintLayout rootLayout, final ImageView image) {
      this.rootLayout = rootLayout;
      this.image = image;
   }

   /** Binds online_clock_dials_layout, one dial of an online clock pack. */
   public static ImageItemBinding bind(View view) {
      // The image lookup is not null-checked, so image is null if the layout lacks that id; a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new ImageItemBinding((ConstraintLayout) view, (ImageView) view.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.image));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
