/*
 * Inflates the wallpaper tab's layout and keeps its root and its list, each found once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/**
 * Binds fragment_wallpaper, the wallpaper tab's menu list (written from WallpaperFragment, its caller).
 */
public final class FragmentWallpaperBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;
   public final RecyclerView recyclerView;

   private FragmentWallpaperBinding(ConstraintLayout rootLayout, RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   public static FragmentWallpaperBinding inflate(LayoutInflater inflater) {
      // No parent is passed, so the root's own layout_ attributes are not turned into layout
      // params here.
      View root = inflater.inflate(R.layout.fragment_wallpaper, null, false);
      // The root must be a ConstraintLayout. A missing recyclerView id gives null, and a view of
      // another type fails the cast.
      return new FragmentWallpaperBinding((ConstraintLayout) root, (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView));
   }

   @Override
   public View getRoot() {
      return rootLayout;
   }
}
