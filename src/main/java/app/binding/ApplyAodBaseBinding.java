/*
 * Base type for the AOD background apply binding. It holds the shared views and the presenter and
 * view-model variables, and leaves the typed setters to the subclass. Those setters set dirty bits
 * and request rebinds. The one observer slot it reserves is where the subclass registers its
 * clock-style LiveData.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

import app.ui.menu.AodSettingsModel;

public abstract class ApplyAodBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Schedules a rebind without setting any dirty bit of its own.
     */
    @Override public void invalidateAll() { requestRebind(); }
   public static final int VIEW_COUNT = 0;
   public final ImageFilterView backArrow;
   public final MaterialButton applyButton;
   public final ConstraintLayout rootLayout;
   public final ImageView logoImage;
   public final LottieAnimationView splashAnimation;
   /**
    * Read by subclass click handlers at click time, so a later change takes effect on the next
    * tap.
    */
   public AodSettingsModel presenter;
   public ApplyWPAODViewModel viewModel;

   public ApplyAodBaseBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ImageView logoImage, ImageFilterView backArrow, LottieAnimationView splashAnimation, MaterialButton applyButton) {
      // The 1 reserves one observer slot, index 0.
      super(bindingComponent, root, 1);
      this.rootLayout = rootLayout;
      this.logoImage = logoImage;
      this.backArrow = backArrow;
      this.splashAnimation = splashAnimation;
      this.applyButton = applyButton;
   }

   public abstract void setPresenter(AodSettingsModel presenter);

   public abstract void setViewModel(ApplyWPAODViewModel viewModel);
}
