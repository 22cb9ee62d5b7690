package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding holding a single shape image, with no observed fields.
 */
public abstract class ShapeImageBinding extends ViewDataBinding {
   public final ShapeableImageView shapesIv;
   public static final int version;

   static {
      version = 0;
   }

   public ShapeImageBinding(Object obj, View view, ShapeableImageView shapesIv) {
      super(0, view, obj);
      this.shapesIv = shapesIv;
   }
}
