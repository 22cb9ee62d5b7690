/*
 * Base data binding for the common wallpaper settings screen. It holds a grid of option icons, a
 * search field, a sort spinner, an enable switch and a status line, plus three variables that
 * subclasses fill through typed setters. All views arrive through one positional constructor and
 * are stored once as final fields. The presenter, list handler and view model stay null until the
 * matching setter runs. The seven observer slots it reserves are for subclasses to register
 * observables in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.WallpaperCommonSettingViewModel;

import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;

public abstract class WallpaperCommonSettingBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
   public static final int VIEW_COUNT = 0;
   /**
    * Icons are numbered 01 to 37 with no optionIcon19; that position belongs to searchInput.
    */
   public final ImageFilterView optionIcon01;
   public final ImageFilterView optionIcon02;
   public final ImageFilterView optionIcon03;
   public final ImageFilterView optionIcon04;
   public final ImageFilterView optionIcon05;
   public final ImageFilterView optionIcon06;
   public final ImageFilterView optionIcon07;
   public final ImageFilterView optionIcon08;
   public final ImageFilterView optionIcon09;
   public final ImageFilterView optionIcon10;
   public final ImageFilterView optionIcon11;
   public final ImageFilterView optionIcon12;
   public final ImageFilterView optionIcon13;
   public final ImageFilterView optionIcon14;
   public final ImageFilterView optionIcon15;
   public final ImageFilterView optionIcon16;
   public final ImageFilterView optionIcon17;
   public final ImageFilterView optionIcon18;
   /**
    * Sits between optionIcon18 and optionIcon20 in both field order and constructor order.
    */
   public final TextInputEditText searchInput;
   public final ImageFilterView optionIcon20;
   public final ImageFilterView optionIcon21;
   public final ImageFilterView optionIcon22;
   public final ImageFilterView optionIcon23;
   public final ImageFilterView optionIcon24;
   public final ImageFilterView optionIcon25;
   public final ImageFilterView optionIcon26;
   public final ImageFilterView optionIcon27;
   public final ImageFilterView optionIcon28;
   public final ImageFilterView optionIcon29;
   public final ImageFilterView optionIcon30;
   public final ImageFilterView optionIcon31;
   public final ImageFilterView optionIcon32;
   public final ImageFilterView optionIcon33;
   public final ImageFilterView optionIcon34;
   public final ImageFilterView optionIcon35;
   public final ImageFilterView optionIcon36;
   public final ImageFilterView optionIcon37;
   /**
    * The three non-icon controls come last in the constructor, after optionIcon37.
    */
   public final AppCompatSpinner sortSpinner;
   public final SwitchCompat enableSwitch;
   public final TextView statusText;
   /**
    * Null until setPresenter runs, so code reading it must allow for null.
    */
   public AodSettingsModel presenter;
   /**
    * Null until setListHandler runs.
    */
   public MenuClickListener listHandler;
   /**
    * Null until setViewModel runs.
    */
   public WallpaperCommonSettingViewModel viewModel;

   /**
    * Most arguments share the type ImageFilterView, so swapping two positions still compiles and
    * binds the wrong views; callers must pass views in exactly the declared order.
    */
   public WallpaperCommonSettingBinding(Object bindingComponent, View root, ImageFilterView optionIcon01, ImageFilterView optionIcon02,
         ImageFilterView optionIcon03, ImageFilterView optionIcon04, ImageFilterView optionIcon05, ImageFilterView optionIcon06,
         ImageFilterView optionIcon07, ImageFilterView optionIcon08, ImageFilterView optionIcon09, ImageFilterView optionIcon10,
         ImageFilterView optionIcon11, ImageFilterView optionIcon12, ImageFilterView optionIcon13, ImageFilterView optionIcon14,
         ImageFilterView optionIcon15, ImageFilterView optionIcon16, ImageFilterView optionIcon17, ImageFilterView optionIcon18,
         TextInputEditText searchInput, ImageFilterView optionIcon20, ImageFilterView optionIcon21, ImageFilterView optionIcon22,
         ImageFilterView optionIcon23, ImageFilterView optionIcon24, ImageFilterView optionIcon25, ImageFilterView optionIcon26,
         ImageFilterView optionIcon27, ImageFilterView optionIcon28, ImageFilterView optionIcon29, ImageFilterView optionIcon30,
         ImageFilterView optionIcon31, ImageFilterView optionIcon32, ImageFilterView optionIcon33, ImageFilterView optionIcon34,
         ImageFilterView optionIcon35, ImageFilterView optionIcon36, ImageFilterView optionIcon37, AppCompatSpinner sortSpinner,
         SwitchCompat enableSwitch, TextView statusText) {
      // The 7 reserves observer slots 0 to 6 for subclass registrations.
      super(bindingComponent, root, 7);
      this.optionIcon01 = optionIcon01;
      this.optionIcon02 = optionIcon02;
      this.optionIcon03 = optionIcon03;
      this.optionIcon04 = optionIcon04;
      this.optionIcon05 = optionIcon05;
      this.optionIcon06 = optionIcon06;
      this.optionIcon07 = optionIcon07;
      this.optionIcon08 = optionIcon08;
      this.optionIcon09 = optionIcon09;
      this.optionIcon10 = optionIcon10;
      this.optionIcon11 = optionIcon11;
      this.optionIcon12 = optionIcon12;
      this.optionIcon13 = optionIcon13;
      this.optionIcon14 = optionIcon14;
      this.optionIcon15 = optionIcon15;
      this.optionIcon16 = optionIcon16;
      this.optionIcon17 = optionIcon17;
      this.optionIcon18 = optionIcon18;
      this.searchInput = searchInput;
      this.optionIcon20 = optionIcon20;
      this.optionIcon21 = optionIcon21;
      this.optionIcon22 = optionIcon22;
      this.optionIcon23 = optionIcon23;
      this.optionIcon24 = optionIcon24;
      this.optionIcon25 = optionIcon25;
      this.optionIcon26 = optionIcon26;
      this.optionIcon27 = optionIcon27;
      this.optionIcon28 = optionIcon28;
      this.optionIcon29 = optionIcon29;
      this.optionIcon30 = optionIcon30;
      this.optionIcon31 = optionIcon31;
      this.optionIcon32 = optionIcon32;
      this.optionIcon33 = optionIcon33;
      this.optionIcon34 = optionIcon34;
      this.optionIcon35 = optionIcon35;
      this.optionIcon36 = optionIcon36;
      this.optionIcon37 = optionIcon37;
      this.sortSpinner = sortSpinner;
      this.enableSwitch = enableSwitch;
      // No view is checked for null, so a missing one stays null in its field.
      this.statusText = statusText;
   }

   /**
    * Callers holding only the base type set each of the three variables through these
    * declarations.
    */
   public abstract void setListHandler(MenuClickListener listHandler);

   public abstract void setPresenter(AodSettingsModel presenter);

   public abstract void setViewModel(WallpaperCommonSettingViewModel viewModel);
}
