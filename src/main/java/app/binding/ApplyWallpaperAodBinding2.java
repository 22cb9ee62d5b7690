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

import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;

/**
 * Base binding for the wallpaper and always-on display apply screen; the subclass fills the views
 * and variables.
 */
public abstract class ApplyWallpaperAodBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
  public static final int DEFAULT_ID;
  public ApplyWPAODViewModel mViewModel;
  public AodSettingsModel mConfigState;
  public MenuClickListener mStyleState;
  public final TextView clockBackground;
  public final TextClock clock;
  public final TextView amPmView;
  public final TextView dateView;
  public final CheckBox alarmCheckBox;
  public final CustomDigitalClockCanvas clockCanvas;
  public final TextClock digitalClock2;
  public final TextView battery;
  public final TextView headerIcon;
  public final TextView llTouchCount;
  public final TextView topIcon;
  public final ImageFilterView previewIcon;
  public final ImageView previewImage;
  public final View divider1;
  public final View divider2;
  public final View divider3;
  public final View divider4;
  public final View divider5;
  public final MaterialButton btnDownload;
  public final MaterialButton btnSave;
  public final MaterialButton btnApply;
  public final TextView tvCoverTitle;
  public final RecyclerView wallpapersList;
  public final ConstraintLayout applyWPAODRootLayout;
  public final Group applyWPAODGroup;
  public final TextClock tickClock;
  public final TextClock startClock;
  public final TextView selectPhotoTitle;
  public final TextClock endClock;

  static {
    DEFAULT_ID = 0;
  }

  public ApplyWallpaperAodBinding2(Object bindingComponent, View view, TextView clockBackground, TextClock clock,
      TextView amPmView, TextView dateView, CheckBox alarmCheckBox, CustomDigitalClockCanvas clockCanvas,
      TextClock digitalClock2, TextView battery, TextView headerIcon, TextView llTouchCount, TextView topIcon,
      ImageFilterView previewIcon, ImageView previewImage, View divider1, View divider2, View divider3,
      View divider4, View divider5, MaterialButton btnDownload, MaterialButton btnSave, MaterialButton btnApply,
      TextView tvCoverTitle, RecyclerView wallpapersList, ConstraintLayout applyWPAODRootLayout,
      Group applyWPAODGroup, TextClock tickClock, TextClock startClock, TextView selectPhotoTitle,
      TextClock endClock) {
    // Declares 2 observable local fields, so subclasses track two observed sources for change
    // events.
    super(bindingComponent, view, 2);
    this.clockBackground = clockBackground;
    this.clock = clock;
    this.amPmView = amPmView;
    this.dateView = dateView;
    this.alarmCheckBox = alarmCheckBox;
    this.clockCanvas = clockCanvas;
    this.digitalClock2 = digitalClock2;
    this.battery = battery;
    this.headerIcon = headerIcon;
    this.llTouchCount = llTouchCount;
    this.topIcon = topIcon;
    this.previewIcon = previewIcon;
    this.previewImage = previewImage;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.btnDownload = btnDownload;
    this.btnSave = btnSave;
    this.btnApply = btnApply;
    this.tvCoverTitle = tvCoverTitle;
    this.wallpapersList = wallpapersList;
    this.applyWPAODRootLayout = applyWPAODRootLayout;
    this.applyWPAODGroup = applyWPAODGroup;
    this.tickClock = tickClock;
    this.startClock = startClock;
    this.selectPhotoTitle = selectPhotoTitle;
    this.endClock = endClock;
  }

  /**
   * Setter and field types are crossed: setStyleState takes AodSettingsModel, stored as
   * mConfigState's type, and setConfigState takes MenuClickListener, the type of mStyleState.
   */
  public abstract void setStyleState(AodSettingsModel settingsModel);

  public abstract void setConfigState(MenuClickListener listener);

  public abstract void setViewModel(ApplyWPAODViewModel viewModel);
}
