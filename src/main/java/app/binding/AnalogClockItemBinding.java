/*
 * Holds the views of two layouts behind one type and tells them apart by layoutId. inflate builds
 * variant 0 from the clock-element list item and checks each child. bind wraps variant 1 without
 * checks. getRoot casts the stored root back to its variant's type, so the id must match the
 * layout the views came from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import androidx.viewbinding.ViewBinding;

public final class AnalogClockItemBinding implements ViewBinding {
   public final int layoutId;
   public final ViewGroup root;

   public final View checkSelected;

   public final ViewGroup clockPreviewCard;

   public final Object thumbnail;

   /**
    * Children are typed loosely (View, ViewGroup, Object) so both variants fit the same fields;
    * thumbnail is null for variant 1.
    */
   public AnalogClockItemBinding(final ViewGroup root, final View checkSelected, final ViewGroup clockPreviewCard, final Object thumbnail, final int layoutId) {
      this.layoutId = layoutId;
      this.root = root;
      this.checkSelected = checkSelected;
      this.clockPreviewCard = clockPreviewCard;
      this.thumbnail = thumbnail;
   }

   public static AnalogClockItemBinding inflate(LayoutInflater layoutInflater, RecyclerView parent) {
      // attachToRoot is false because the RecyclerView adapter attaches the row itself.
      View root = layoutInflater.inflate(R.layout.analog_clock_elements_recycler, parent, false);

      // id always holds the view being looked up, so a failure names the first absent child; e.g.
      // with checkSelected found and clockPreviewCard absent, the message names clockPreviewCard.
      int id = R.id.checkSelected;
      RelativeLayout checkSelected = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (checkSelected != null) {
         id = R.id.clockPreviewCard;
         MaterialCardView clockPreviewCard = (MaterialCardView) ViewBindings.findChildViewById(root, id);
         if (clockPreviewCard != null) {
            id = R.id.thumbnail;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(root, id);
            if (thumbnail != null) {
               // The root is cast to LinearLayoutCompat, matching the type getRoot returns for
               // variant 0.
               return new AnalogClockItemBinding((LinearLayoutCompat) root, checkSelected, clockPreviewCard, thumbnail, 0);
            }
         }
      }

      String resourceName = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /** Binds fragment_custom_clock, the custom-clock tab: clockPreviewCard is its menu RecyclerView. */
   public static AnalogClockItemBinding bind(View root) {
      // Unlike inflate, neither lookup is checked, so either field is null if the layout lacks
      // that id.
      return new AnalogClockItemBinding((ConstraintLayout) root, ViewBindings.findChildViewById(root, R.id.nativeFrame),
            (ViewGroup) ViewBindings.findChildViewById(root, R.id.rvCustomClockFr), null, 1);
   }

   @Override
   public final View getRoot() {
      // Variant 0 returns the LinearLayoutCompat; any other id goes through the ConstraintLayout
      // accessor.
      switch (this.layoutId) {
         case 0:
            return (LinearLayoutCompat) this.root;
         case 1:
            return this.getRootConstraintLayout();
         default:
            return this.getRootConstraintLayout();
      }
   }

   public final ConstraintLayout getRootConstraintLayout() {
      switch (this.layoutId) {
         case 1:
            return (ConstraintLayout) this.root;
         default:
            return (ConstraintLayout) this.root;
      }
   }
}
