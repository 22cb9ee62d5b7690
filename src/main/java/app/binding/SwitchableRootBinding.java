/*
 * Inflates the AOD tab's layout and keeps its ConstraintLayout root with a frame container and a
 * content view; getRoot returns that root for any layoutId.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {
   public final int layoutId;
   public final ConstraintLayout layoutRoot;

   public final FrameLayout frameContainer;

   public final View contentView;

   /**
    * inflate always passes null here.
    */
   public final Object extraTag;

   public SwitchableRootBinding(final ConstraintLayout layoutRoot, final FrameLayout frameContainer, final View contentView, final Object extraTag, final int layoutId) {
      this.layoutId = layoutId;
      this.layoutRoot = layoutRoot;
      this.frameContainer = frameContainer;
      this.contentView = contentView;
      this.extraTag = extraTag;
   }

   /** Inflates fragment_aod, the AOD tab's menu list; contentView is its RecyclerView. */
   public static SwitchableRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.fragment_aod, parent, false);
      // Inflating unattached and then adding the view gives the attached result, but parent must
      // be non-null when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }
      // Neither lookup is checked, so a missing id leaves that field null; this factory always
      // sets layoutId 0.
      return new SwitchableRootBinding((ConstraintLayout) root, (FrameLayout) ViewBindings.findChildViewById(root, R.id.frameContainer),
            ViewBindings.findChildViewById(root, R.id.recyclerView), null, 0);
   }

   @Override
   public final View getRoot() {
      // Every layout variant shares the ConstraintLayout root
      switch (this.layoutId) {
         default:
            return this.layoutRoot;
      }
   }
}
