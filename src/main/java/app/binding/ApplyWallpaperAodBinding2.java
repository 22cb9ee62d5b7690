/*
 * Abstract data binding for the custom digital clock screen. It holds final references to its
 * clocks, text views, buttons, dividers, wallpaper list and layout group, plus four public
 * variables: a view model, an AodSettingsModel callback, a menu callback and a
 * MultiColorClickListener. inflate builds fragment_custom_digital_clock through DataBindingUtil,
 * and the concrete subclass it returns implements the four abstract setters. The getters read the
 * public m fields directly. Because those fields are public, assigning them bypasses the abstract
 * setters and whatever those setters do.
 */
package app.binding;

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
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.CustomDigitalClockCanvas;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.aod.ApplyWPAODViewModel;

import app.di.MultiColorClickListener;
import listeners.AodSettingsModel;
import listeners.MenuClickListener;

public abstract class ApplyWallpaperAodBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Schedules a rebind without touching any dirty flags.
     */
    @Override public void invalidateAll() { requestRebind(); }
  public static final int DEFAULT_ID;
  /**
   * Variable storage read by the getters; each is null until a setter or a direct assignment fills
   * it.
   */
  public ApplyWPAODViewModel mViewModel;
  public AodSettingsModel mConfigState;
  public MenuClickListener mStyleState;
  public MultiColorClickListener mWallpaperClick;
  public final TextView titleView;
  public final TextClock clockView;
  public final TextView amPmView;
  public final TextView dateView;
  public final CheckBox alarmCheckBox;
  public final CustomDigitalClockCanvas clockCanvas;
  public final TextClock secondaryClock;
  public final TextView timeView;
  public final TextView infoView;
  public final TextView hintView;
  public final TextView labelView;
  public final ImageFilterView previewIcon;
  public final ImageView iconView;
  public final View divider1;
  public final View divider2;
  public final View divider3;
  public final View divider4;
  public final View divider5;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final MaterialButton tertiaryButton;
  public final TextView footerView;
  public final RecyclerView listView;
  public final ConstraintLayout rootLayout;
  public final Group groupView;
  public final TextClock tickClock;
  public final TextClock startClock;
  public final TextView selectPhotoTitle;
  public final TextClock endClock;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Passes 2 to the base class as the count of observable fields it tracks. Several views are
   * renamed on storage: clockBackground becomes titleView, battery becomes timeView, headerIcon
   * becomes infoView, llTouchCount becomes hintView, topIcon becomes labelView and previewImage
   * becomes iconView. btnDownload, btnSave and btnApply become primaryButton, secondaryButton and
   * tertiaryButton, in that order.
   */
  public ApplyWallpaperAodBinding2(Object bindingComponent, View view, TextView clockBackground, TextClock clock,
      TextView amPmView, TextView dateView, CheckBox alarmCheckBox, CustomDigitalClockCanvas clockCanvas,
      TextClock digitalClock2, TextView battery, TextView headerIcon, TextView llTouchCount, TextView topIcon,
      ImageFilterView previewIcon, ImageView previewImage, View divider1, View divider2, View divider3,
      View divider4, View divider5, MaterialButton btnDownload, MaterialButton btnSave, MaterialButton btnApply,
      TextView tvCoverTitle, RecyclerView wallpapersList, ConstraintLayout applyWPAODRootLayout,
      Group applyWPAODGroup, TextClock tickClock, TextClock startClock, TextView selectPhotoTitle,
      TextClock endClock) {
    super(bindingComponent, view, 2);
    this.titleView = clockBackground;
    this.clockView = clock;
    this.amPmView = amPmView;
    this.dateView = dateView;
    this.alarmCheckBox = alarmCheckBox;
    this.clockCanvas = clockCanvas;
    this.secondaryClock = digitalClock2;
    this.timeView = battery;
    this.infoView = headerIcon;
    this.hintView = llTouchCount;
    this.labelView = topIcon;
    this.previewIcon = previewIcon;
    this.iconView = previewImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.primaryButton = btnDownload;
    this.secondaryButton = btnSave;
    this.tertiaryButton = btnApply;
    this.footerView = tvCoverTitle;
    this.listView = wallpapersList;
    this.rootLayout = applyWPAODRootLayout;
    this.groupView = applyWPAODGroup;
    this.tickClock = tickClock;
    this.startClock = startClock;
    this.selectPhotoTitle = selectPhotoTitle;
    this.endClock = endClock;
  }

  /** The screen's variables: its option callbacks, menu callbacks, back arrow and view model. */
  public abstract void setClickListener(AodSettingsModel settingsModel);

  public abstract void setMenuClick(MenuClickListener listener);

  public abstract void setWallpaperClick(MultiColorClickListener listener);

  public abstract void setApplyWPAODViewModel(ApplyWPAODViewModel viewModel);

  /**
   * Getter and field names do not match: getClickListener returns mConfigState and getMenuClick
   * returns mStyleState, so a search by field name will not find these accessors.
   */
  public AodSettingsModel getClickListener() { return mConfigState; }

  public MenuClickListener getMenuClick() { return mStyleState; }

  public MultiColorClickListener getWallpaperClick() { return mWallpaperClick; }

  public ApplyWPAODViewModel getApplyWPAODViewModel() { return mViewModel; }

  public static ApplyWallpaperAodBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // The result is cast to this type at the call site, so the binding created for
    // fragment_custom_digital_clock must extend this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.fragment_custom_digital_clock, parent, attachToParent);
  }
}
