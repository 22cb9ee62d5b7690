/*
 * Binds the clock settings screen to an ApplyWPAODViewModel and two click handlers.
 * executeBindings reads a title string and a ClockStyle from the view model's LiveData and
 * registers both for observation. It uses the style to set the visibility of the check box, both
 * buttons and the title. When either LiveData changes, onFieldChange sets that source's bit and
 * the next rebind refreshes only that part. Five ClickListener instances share this object as
 * their callback. onClick tells them apart by source id and forwards to whichever
 * MultiColorClickListener or AodSettingsModel is set at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.CustomDigitalClockCanvas;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.clock.ClockStyle;
import app.di.MultiColorClickListener;
import listeners.AodSettingsModel;
import listeners.MenuClickListener;
import app.util2.ViewUtilsKt;

public final class DigitalClockSettingsBinding extends ApplyWallpaperAodBinding2
   implements ClickListener.Listener {
   /**
    * Maps view ids to slot indexes for views found by id. Slots 0 to 6 are not listed, and the
    * constructor clears the tags of those views after mapping.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   // Bits: 0x1 text data, 0x2 style data, 0x4/0x8/0x10 variables, 0x20 first bind.
   public long dirtyFlags = -1L;
   public final ClickListener applyButtonClick;
   public final ClickListener menuImageClick;
   public final ClickListener actionButtonClick;
   public final ClickListener checkBoxClick;
   public final ClickListener iconImageClick;

   static {
      viewIdIndex.put(R.id.customDigitalClock, 7);
      viewIdIndex.put(R.id.settingBlock, 8);
      viewIdIndex.put(R.id.mainWeight, 9);
      viewIdIndex.put(R.id.apMp, 10);
      viewIdIndex.put(R.id.lineOne, 11);
      viewIdIndex.put(R.id.dateDay, 12);
      viewIdIndex.put(R.id.lineTwo, 13);
      viewIdIndex.put(R.id.timeH, 14);
      viewIdIndex.put(R.id.lineCenter, 15);
      viewIdIndex.put(R.id.timeM, 16);
      viewIdIndex.put(R.id.lineThree, 17);
      viewIdIndex.put(R.id.dateMonth, 18);
      viewIdIndex.put(R.id.lineFour, 19);
      viewIdIndex.put(R.id.year, 20);
      viewIdIndex.put(R.id.fontStyle, 21);
      viewIdIndex.put(R.id.fontColor, 22);
      viewIdIndex.put(R.id.background, 23);
      viewIdIndex.put(R.id.recyclerDataLoad, 24);
      viewIdIndex.put(R.id.textGroup, 25);
      viewIdIndex.put(R.id.HourSet, 26);
      viewIdIndex.put(R.id.minuteSetColor, 27);
      viewIdIndex.put(R.id.dateSetColor, 28);
      viewIdIndex.put(R.id.apPmSetColor, 29);
      viewIdIndex.put(R.id.mbResetDefault, 30);
   }

   public DigitalClockSettingsBinding(androidx.databinding.DataBindingComponent component, View view) {
      // 31 slots in all: slots 0 to 6 plus the 24 ids in viewIdIndex, which fill slots 7 to 30.
      this(component, view, ViewDataBinding.mapBindings(component, view, 31, null, viewIdIndex));
   }

   // The views are looked up once and handed to the superclass in layout order.
   private DigitalClockSettingsBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (TextView) bindings[26], (TextClock) bindings[10], (TextView) bindings[23],
            (TextView) bindings[29], (CheckBox) bindings[4], (CustomDigitalClockCanvas) bindings[7],
            (TextClock) bindings[12], (TextView) bindings[18], (TextView) bindings[28], (TextView) bindings[22],
            (TextView) bindings[21], (ImageFilterView) bindings[1], (ImageView) bindings[3],
            (View) bindings[15], (View) bindings[19], (View) bindings[11], (View) bindings[17],
            (View) bindings[13], (MaterialButton) bindings[6], (MaterialButton) bindings[5],
            (MaterialButton) bindings[30], (TextView) bindings[27], (RecyclerView) bindings[24],
            (ConstraintLayout) bindings[8], (Group) bindings[25], (TextClock) bindings[20],
            (TextClock) bindings[14], (TextView) bindings[2], (TextClock) bindings[16]);
      this.alarmCheckBox.setTag(null);
      this.previewIcon.setTag(null);
      this.iconView.setTag(null);
      this.primaryButton.setTag(null);
      this.secondaryButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.selectPhotoTitle.setTag(null);
      view.setTag(R.id.dataBinding, this);
      // Source ids: 1 for the preview icon, 2 for the icon view, 3 for the check box, 4 for the
      // secondary button and 5 for the primary button. These match the cases in onClick, and the
      // listeners are attached on the first bind.
      this.applyButtonClick = new ClickListener(this, 4);
      this.menuImageClick = new ClickListener(this, 1);
      this.actionButtonClick = new ClickListener(this, 5);
      this.checkBoxClick = new ClickListener(this, 3);
      this.iconImageClick = new ClickListener(this, 2);
      synchronized(this) {
         // Only the first-bind bit is set. That bit falls in mask 0x33, so a view model set before
         // the first pass is read during it.
         this.dirtyFlags = 32L;
      }
      requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      ApplyWPAODViewModel viewModel = this.mViewModel;
      String text = null;
      int checkBoxStyle = 0;
      int applyButtonStyle = 0;
      int actionButtonStyle = 0;
      int titleStyle = 0;
      // Mask 0x33 combines both data bits, the view model bit and the first bind. The two inner
      // masks split it so that a change to one LiveData does not refetch the other.
      if ((flags & 0x33L) != 0L) {
         if ((flags & 0x31L) != 0L) {
            // Fetched again whenever the view model changes, so a new view model's LiveData
            // replaces the old one.
            androidx.lifecycle.LiveData textData = viewModel != null ? viewModel.getActiveCategoryLiveData() : null;
            // Slot 0 observes this LiveData, or stops observing when it is null. Its changes come
            // back through case 0 of onFieldChange as bit 0x1.
            this.updateLiveDataRegistration(0, textData);
            if (textData != null) {
               text = (String) textData.getValue();
            }
         }

         if ((flags & 0x32L) != 0L) {
            androidx.lifecycle.LiveData styleData = viewModel != null ? viewModel.getPositionsLiveData() : null;
            // Changes to slot 1 come back through onStyleDataChange as bit 0x2.
            this.updateLiveDataRegistration(1, styleData);
            ClockStyle style = null;
            if (styleData != null) {
               style = (ClockStyle) styleData.getValue();
            }

            // With no view model, no value or a null style, all four codes stay 0 and are still
            // applied below.
            if (style != null) {
               titleStyle = style.getFirst();
               actionButtonStyle = style.getSecond();
               applyButtonStyle = style.getFourth();
               checkBoxStyle = style.checkBoxVisibility;
            }
         }
      }

      // Listeners are attached only on the first bind. They look up their handlers at click time,
      // so later handler changes need no reattaching.
      if ((flags & 0x20L) != 0L) {
         this.alarmCheckBox.setOnClickListener(this.checkBoxClick);
         this.previewIcon.setOnClickListener(this.menuImageClick);
         this.iconView.setOnClickListener(this.iconImageClick);
         this.primaryButton.setOnClickListener(this.actionButtonClick);
         this.secondaryButton.setOnClickListener(this.applyButtonClick);
      }

      // Example: a new ClockStyle value sets 0x2. 0x2 & 0x32 is nonzero, so the four visibilities
      // update. 0x2 & 0x31 is 0, so the title text is left alone.
      if ((flags & 0x32L) != 0L) {
         ViewUtilsKt.setVisibilityFromCode(this.alarmCheckBox, checkBoxStyle);
         ViewUtilsKt.setVisibilityFromCode(this.primaryButton, actionButtonStyle);
         ViewUtilsKt.setVisibilityFromCode(this.secondaryButton, applyButtonStyle);
         ViewUtilsKt.setVisibilityFromCode(this.selectPhotoTitle, titleStyle);
      }

      if ((flags & 0x31L) != 0L) {
         // text is still null when the view model or its value is missing, and it is passed to the
         // adapter as it is.
         TextViewBindingAdapter.setText(this.selectPhotoTitle, text);
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      // localFieldId matches the slot given to updateLiveDataRegistration. fieldId 0 is the
      // whole-value change a LiveData reports. Returning true asks for a rebind.
      switch (localFieldId) {
         case 0:
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
               }
               return true;
            }
            return false;
         case 1:
            return this.onStyleDataChange(fieldId);
         default:
            return false;
      }
   }

   @Override
   public final void onClick(View view, int sourceId) {
      MultiColorClickListener menuListener;
      AodSettingsModel settings;
      // Each case reads its handler field at click time and does nothing if the field is null.
      // onPreviewClick gets false from the check box and true from the secondary button.
      switch(sourceId) {
         case 1:
            menuListener = this.mWallpaperClick;
            if(menuListener != null) {
               menuListener.onBackClick(view);
            }
            break;
         case 2:
            settings = this.mConfigState;
            if(settings != null) {
               settings.onSettingClick(view);
            }
            break;
         case 3:
            settings = this.mConfigState;
            if(settings != null) {
               settings.onPreviewClick(view, false, 0);
            }
            break;
         case 4:
            settings = this.mConfigState;
            if(settings != null) {
               settings.onPreviewClick(view, true, 0);
            }
            break;
         case 5:
            settings = this.mConfigState;
            if(settings != null) {
               settings.onApplyClick(view, 0);
            }
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void setClickListener(AodSettingsModel variable) {
      // Handlers are read only in onClick. Bit 0x8 therefore matches no mask in executeBindings,
      // and the rebind leaves the views unchanged.
      this.mConfigState = variable;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void setMenuClick(MenuClickListener variable) {
      this.mStyleState = variable;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public final void setApplyWPAODViewModel(ApplyWPAODViewModel variable) {
      // Bit 0x10 falls in both inner masks, so the next pass fetches and registers both LiveData
      // again.
      this.mViewModel = variable;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }
      this.notifyPropertyChanged(11);
      this.requestRebind();
   }

   @Override
   public final void setWallpaperClick(MultiColorClickListener variable) {
      // No dirty bit or notification is needed because this value is read only when source id 1
      // fires.
      this.mWallpaperClick = variable;
   }

   /**
    * Callback for LiveData slot 1. It follows the same rule as case 0 of onFieldChange, but sets
    * the style bit.
    */
   public final boolean onStyleDataChange(int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }
}
