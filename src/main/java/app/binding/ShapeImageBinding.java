/*
 * Declares the binding for a layout with a single ShapeableImageView, created through the static
 * inflate method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
   public final ShapeableImageView shapesIv;
   public static final int version;

   static {
      version = 0;
   }

   public ShapeImageBinding(Object obj, View view, ShapeableImageView shapesIv) {
      // With zero observable fields, the image changes only when code sets it on shapesIv.
      super(obj, view, 0);
      this.shapesIv = shapesIv;
   }

   /** Inflates item_background_wallpaper, one picture of a background category. */
   public static ShapeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // DataBindingUtil picks the binding generated for this layout. The parent supplies layout
      // params, and the root is added to the parent only when attachToParent is true.
      return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.item_background_wallpaper, parent, attachToParent);
   }
}
