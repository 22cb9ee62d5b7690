/*
 * Base data binding for a layout with a frame container, an icon, an action button and a title.
 * Subclasses implement updateViews to refresh them. The constructor reserves one observer slot and
 * sets the four views once.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
   public static final int VIEW_COUNT = 0;
   public final FrameLayout container;
   public final ImageView icon;
   public final MaterialButton actionButton;
   public final TextView titleText;

   public ContainerBaseBinding(Object bindingComponent, View root, FrameLayout container, ImageView icon, MaterialButton actionButton, TextView titleText) {
      super(bindingComponent, root, 1);
      this.container = container;
      this.icon = icon;
      this.actionButton = actionButton;
      this.titleText = titleText;
   }

   public abstract void updateViews();
}
