/*
 * Binds the AOD background apply screen: it shows or hides the back arrow from the view model's
 * clock style and routes the apply button to the presenter. Setters store the presenter or view
 * model, set a dirty bit and request a rebind. executeBindings reads and clears the bits under the
 * lock and registers the style LiveData in observer slot 0. When that LiveData emits,
 * onFieldChange sets bit 1 so the arrow is refreshed. Clicks read presenter and view model at
 * click time, not at bind time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

import app.callback.ClickListener;
import app.clock.ClockStyle;
import app.ui.menu.AodSettingsModel;
import app.util2.ViewUtilsKt;

public final class ApplyAodBackgroundBinding extends ApplyAodBaseBinding implements ClickListener.Listener {
   /**
    * Maps the background image and splash animation to slots 3 and 4; slots 0 to 2 are the root,
    * back arrow and apply button, whose tags the constructor clears.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Source id 1; it is the only callback, so onClick ignores the id.
    */
   public final ClickListener mCallback4;
   /**
    * Bits: 1 style LiveData changed, 2 presenter set, 4 view model set, 8 initial full bind.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.background, 3);
      sViewsWithIds.put(R.id.lavSplash, 4);
   }

   public ApplyAodBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
   }

   private ApplyAodBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (ImageFilterView) bindings[1], (LottieAnimationView) bindings[4], (MaterialButton) bindings[2]);
      // These three views were located through their tags, which are cleared once they are mapped.
      this.rootLayout.setTag((Object) null);
      this.backArrow.setTag((Object) null);
      this.applyButton.setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      this.mCallback4 = new ClickListener(this, 1);
      synchronized (this) {
         // Only bit 8 is set, so the first executeBindings both attaches the click listener and
         // evaluates the style.
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(View view, int sourceId) {
      AodSettingsModel presenter = this.presenter;
      ApplyWPAODViewModel viewModel = this.viewModel;
      boolean ready = false;
      boolean hasPresenter;
      if (presenter != null) {
         hasPresenter = true;
      } else {
         hasPresenter = false;
      }

      // Nothing happens unless both presenter and view model are set.
      if (hasPresenter && viewModel != null) {
         ready = true;
      }

      if (ready) {
         LiveData wallpaperId = viewModel.getActivePositionLiveData();
         boolean hasWallpaperId;
         if (wallpaperId != null) {
            hasWallpaperId = true;
         } else {
            hasWallpaperId = false;
         }

         if (hasWallpaperId) {
            // The value is read at click time and cast to Integer; a LiveData that has not yet
            // received a value yields null here.
            presenter.applyWallpaper(view, (Integer) wallpaperId.getValue());
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ApplyWPAODViewModel viewModel = this.viewModel;
      // Bits 1 (clock style data), 4 (view model) and 8 (full rebind)
      long styleDirty = 13L & dirtyFlags;
      // 0 is used when the view model, its LiveData or the value is null; e.g. with no view model
      // the arrow gets setVisibilityFromCode(backArrow, 0).
      int styleCode = 0;
      if (styleDirty != 0L) {
         ClockStyle clockStyle = null;
         androidx.lifecycle.LiveData clockStyleData;
         if (viewModel != null) {
            clockStyleData = viewModel.getPositionsLiveData();
         } else {
            clockStyleData = null;
         }
         // Re-registering slot 0 moves the observer to the current LiveData, or drops it when
         // null, so later emissions reach onFieldChange.
         this.updateLiveDataRegistration(0, clockStyleData);
         if (clockStyleData != null) {
            clockStyle = (ClockStyle) clockStyleData.getValue();
         }
         if (clockStyle != null) {
            styleCode = clockStyle.getFirst();
         }
      }

      // A presenter change (bit 2) skips this step, since no bound expression reads the presenter.
      if (styleDirty != 0L) {
         ViewUtilsKt.setVisibilityFromCode(this.backArrow, styleCode);
      }

      if ((dirtyFlags & 8L) != 0L) {
         // Setters never set bit 8, so the listener is attached only on the first full bind.
         this.applyButton.setOnClickListener(this.mCallback4);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Slot 0, the clock-style LiveData, is the only observer slot.
      if (localFieldId != 0) {
         return false;
      }
      LiveData data = (LiveData) object;
      // Only fieldId 0 sets bit 1; returning true lets the caller schedule a rebind.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void setPresenter(AodSettingsModel presenter) {
      this.presenter = presenter;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      // Notifies property listeners, then schedules executeBindings, which skips the style step
      // for bit 2 alone.
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(ApplyWPAODViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // Bit 4 makes the next executeBindings fetch the new view model's style LiveData and move
         // the observer to it.
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(11);
      this.requestRebind();
   }
}
