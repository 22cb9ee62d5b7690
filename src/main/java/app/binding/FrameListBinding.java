/*
 * Wraps a root ConstraintLayout together with a FrameLayout and a RecyclerView found inside it,
 * built either directly or through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameListBinding implements ViewBinding {
   public final FrameLayout container;
   public final RecyclerView frameRecycler;
   public final ConstraintLayout rootLayout;
   /**
    * Read only by the switch in getRoot, which returns rootLayout for any value; inflate passes 0.
    */
   public final int variant;

   public FrameListBinding(ConstraintLayout previewBox, FrameLayout container, RecyclerView frameRecycler, int variant) {
      super();
      this.variant = variant;
      this.rootLayout = previewBox;
      this.container = container;
      this.frameRecycler = frameRecycler;
   }

   /** Inflates fragment_alarm_view, the alarm tab's menu list, without a parent. */
   public static FrameListBinding inflate(LayoutInflater inflater) {
      // With a null parent, the root gets no layout params from a parent and is not attached; the
      // caller must add it.
      View root = inflater.inflate(R.layout.fragment_alarm_view, null, false);
      // findChildViewById returns null for an id the layout lacks, and the constructor stores that
      // null as it is.
      return new FrameListBinding((ConstraintLayout) root, (FrameLayout) ViewBindings.findChildViewById(root, R.id.nativeFrame),
            (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView), 0);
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
