/*
 * Base data binding for the wallpaper list screen. It exposes the list, preview, title, back
 * arrow, ad frame and add and save buttons as final fields. The list handler and view model are
 * left to subclass setters. One observer slot is reserved for subclass use.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperListViewModel;

import app.ui.menu.MenuClickListener;

public abstract class WallpaperListBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
   public static final int VIEW_COUNT = 0;
   public final MaterialButton addButton;
   public final ConstraintLayout container;
   public final ImageFilterView backArrow;
   public final FrameLayout adContainer;
   public final MaterialButton saveButton;
   public final RecyclerView recyclerView;
   public final ImageView preview;
   public final TextView titleText;
   /**
    * Null until setListHandler runs.
    */
   public MenuClickListener listHandler;
   /**
    * Null until setViewModel runs.
    */
   public WallpaperListViewModel viewModel;

   public WallpaperListBinding(Object bindingComponent, View root, MaterialButton addButton, ConstraintLayout container, ImageFilterView backArrow, FrameLayout adContainer, MaterialButton saveButton, RecyclerView recyclerView, ImageView preview, TextView titleText) {
      // The 1 reserves a single observer slot, index 0.
      super(bindingComponent, root, 1);
      this.addButton = addButton;
      this.container = container;
      this.backArrow = backArrow;
      this.adContainer = adContainer;
      this.saveButton = saveButton;
      this.recyclerView = recyclerView;
      this.preview = preview;
      this.titleText = titleText;
   }

   /**
    * Callers holding only the base type set the list handler and view model through these abstract
    * setters.
    */
   public abstract void setListHandler(MenuClickListener listHandler);

   public abstract void setViewModel(WallpaperListViewModel viewModel);
}
