/*
 * Holds the bedside preview's root and its inner content layout; inflate creates the pair with no
 * parent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoLayoutBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;

   public final ConstraintLayout contentLayout;

   public TwoLayoutBinding(final ConstraintLayout rootLayout, final ConstraintLayout contentLayout) {
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
   }

   /** Inflates fragment_bed_side_preview, the bedside clock's full-screen preview. */
   public static TwoLayoutBinding inflate(android.view.LayoutInflater inflater) {
      // With a null parent the root's own layout_ attributes are not applied, so whoever adds it
      // to a container must give it layout parameters.
      ConstraintLayout root = (ConstraintLayout) inflater.inflate(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_bed_side_preview, null, false);
      // Not null-checked; contentLayout is null if the id is absent.
      return new TwoLayoutBinding(root, root.findViewById(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.contentLayout));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
