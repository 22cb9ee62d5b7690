/*
 * Binds the AOD wallpaper apply screen, wiring three clickable views to three callbacks whose
 * source ids 1 to 3 select the options handler to call. Setters only store options or the view
 * model and set a dirty bit. No bound expression reads either, so executeBindings acts only on the
 * initial full-bind bit. Handlers read options, the view model and its active-position LiveData at
 * click time, and do nothing while a needed piece is missing.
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
import listeners.AodSettingsModel;

public final class ApplyAodWallpaperBinding extends ApplyWpAodBinding2 implements ClickListener.Listener {
   /**
    * Lists the back arrow, title and splash at slots 4 to 6; slots 0 to 3 are found by their tags,
    * which the constructor clears.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Source id 1, attached to wallpaperImage.
    */
   public final ClickListener mCallback1;
   /**
    * Source id 2, attached to applyButton.
    */
   public final ClickListener mCallback2;
   /**
    * Source id 3, attached to cancelButton.
    */
   public final ClickListener mCallback3;
   /**
    * Bits: 1 options set, 2 view model set, 4 initial full bind.
    */
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.ifvBackArrow, 4);
      sViewsWithIds.put(R.id.tvTitle, 5);
      sViewsWithIds.put(R.id.lavSplash, 6);
   }

   public ApplyAodWallpaperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private ApplyAodWallpaperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout) bindings[0], (MaterialButton) bindings[2], (ImageFilterView) bindings[4], (ImageView) bindings[1], (LottieAnimationView) bindings[6], (MaterialButton) bindings[3]);
      this.container.setTag((Object) null);
      this.applyButton.setTag((Object) null);
      this.wallpaperImage.setTag((Object) null);
      this.cancelButton.setTag((Object) null);
      root.setTag(R.id.dataBinding, this);
      this.mCallback1 = new ClickListener(this, 1);
      this.mCallback2 = new ClickListener(this, 2);
      this.mCallback3 = new ClickListener(this, 3);
      synchronized (this) {
         // Only bit 4 is set, so the first executeBindings attaches all three listeners.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(View view, int sourceId) {
      // Routing by source id: 1 calls onSettingClick and needs only options; 2 calls
      // onPreviewClick with true; 3 calls onApplyClick; any other id does nothing.
      if (sourceId != 1) {
         if (sourceId != 2) {
            if (sourceId == 3) {
               AodSettingsModel options = this.options;
               ApplyWPAODViewModel viewModel = this.viewModel;
               boolean hasOptions;
               if (options != null) {
                  hasOptions = true;
               } else {
                  hasOptions = false;
               }

               // Needs options, the view model and a non-null LiveData; the LiveData's current
               // value is passed even if none has been posted.
               if (hasOptions && viewModel != null) {
                  LiveData wallpaperId = viewModel.getActivePositionLiveData();
                  boolean hasWallpaperId;
                  if (wallpaperId != null) {
                     hasWallpaperId = true;
                  } else {
                     hasWallpaperId = false;
                  }

                  if (hasWallpaperId) {
                     // E.g. with the active position holding 4, a cancelButton tap calls
                     // onApplyClick(view, 4).
                     options.onApplyClick(view, (Integer) wallpaperId.getValue());
                  }
               }
            }
         } else {
            AodSettingsModel options = this.options;
            ApplyWPAODViewModel viewModel = this.viewModel;
            boolean hasOptions;
            if (options != null) {
               hasOptions = true;
            } else {
               hasOptions = false;
            }

            if (hasOptions && viewModel != null) {
               LiveData wallpaperId = viewModel.getActivePositionLiveData();
               boolean hasWallpaperId;
               if (wallpaperId != null) {
                  hasWallpaperId = true;
               } else {
                  hasWallpaperId = false;
               }

               if (hasWallpaperId) {
                  // The true argument is fixed; this path needs the same three pieces as source 3.
                  options.onPreviewClick(view, true, (Integer) wallpaperId.getValue());
               }
            }
         }
      } else {
         AodSettingsModel options = this.options;
         // The wallpaper image path does not touch the view model.
         if (options != null) {
            options.onSettingClick(view);
         }
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         // Read and cleared together under the lock, so a setter running at the same time sets its
         // bit after the read and triggers another pass.
         this.mDirtyFlags = 0L;
      }

      // Bit 4 is only set by the initial full rebind, so listeners are attached once
      if ((dirtyFlags & 4L) != 0L) {
         this.applyButton.setOnClickListener(this.mCallback2);
         this.wallpaperImage.setOnClickListener(this.mCallback1);
         this.cancelButton.setOnClickListener(this.mCallback3);
      }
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
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable is registered here, so changes never mark this binding dirty.
      return false;
   }

   @Override
   public final void setOptions(AodSettingsModel options) {
      this.options = options;
      synchronized (this) {
         // Bit 1 changes no bound view; the handler picks up the new options on the next click.
         this.mDirtyFlags |= 1L;
      }
      // Notifies property listeners, then requestRebind schedules executeBindings.
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void setViewModel(ApplyWPAODViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // As with options, bit 2 only shows in hasPendingBindings until the next pass clears it.
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(11);
      this.requestRebind();
   }
}
