/*
 * Holds the views of a clock settings layout as public finals set once by the constructor. These
 * are a checkbox, a CommonClockView, preview and menu icons, save and cancel buttons, and title
 * and message texts. Three bound values, a ClockSettings, a MenuClickListener and an
 * AodSettingsModel, sit in public fields that subclasses fill through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.listeners.ClockSettings;
import app.ui.menu.AodSettingsModel;
import app.ui.menu.MenuClickListener;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.views.CommonClockView;

public abstract class ClockWidgetBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind without setting dirty flags in this class.
     */
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final CheckBox checkbox;

  public final CommonClockView clockView;

  public final ImageFilterView previewIcon;

  public final ImageFilterView menuIcon;

  public final MaterialButton saveButton;

  public final MaterialButton cancelButton;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * These fields are public and non-final, so code outside the setters can also replace them; they
   * are null until assigned.
   */
  public ClockSettings mClockSettings;

  public MenuClickListener mUiState;

  public AodSettingsModel mClockState;

  static {
    DEFAULT_VALUE = 0;
  }

  public ClockWidgetBinding(Object _bindingComponent, View _root,
      CheckBox checkbox, CommonClockView clockView, ImageFilterView previewIcon,
      ImageFilterView menuIcon, MaterialButton saveButton, MaterialButton cancelButton,
      TextView titleText, TextView messageText) {

    // Passing 2 reserves two observable local field slots for a subclass to register.
    super(_bindingComponent, _root, 2);
    this.checkbox = checkbox;
    this.clockView = clockView;
    this.previewIcon = previewIcon;
    this.menuIcon = menuIcon;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setClockSettings(ClockSettings clockSettings);

  public abstract void setUiState(MenuClickListener uiState);

  public abstract void setClockState(AodSettingsModel clockState);
}
