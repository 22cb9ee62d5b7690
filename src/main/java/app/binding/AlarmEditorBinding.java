package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Plain view binding for the alarm editor; it holds views only and does no lookup or null checks.
 */
public final class AlarmEditorBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  public final MaterialButton saveButton;
  public final MaterialButton cancelButton;
  public final ImageFilterView colorView;
  public final TextView editAlarmLabel;
  public final View footerDivider;
  public final EditText labelInput;
  public final ImageFilterView backArrow;
  public final CheckBox sundayBox;
  public final CheckBox mondayBox;
  public final CheckBox tuesdayBox;
  public final CheckBox wednesdayBox;
  public final CheckBox thursdayBox;
  public final CheckBox fridayBox;
  public final CheckBox saturdayBox;
  public final ConstraintLayout daysLayout;
  public final TextView daysLabel;
  public final SwitchCompat repeatSwitch;
  public final View repeatRow;
  public final TextView snoozeLabel;
  public final SwitchCompat snoozeSwitch;
  public final TimePicker timePicker;
  public final View snoozeRow;
  public final TextView timeText;
  public final View vibrateRow;
  public final SwitchCompat vibrateSwitch;
  public final View bottomDivider;

  /**
   * Every argument is stored as given, so the caller must pass views in this exact order; a swap
   * of two same-typed views, such as two CheckBoxes, compiles but wires the wrong day.
   */
  public AlarmEditorBinding(ConstraintLayout rootLayout, MaterialButton saveButton, MaterialButton cancelButton,
      ImageFilterView colorView, TextView editAlarmLabel, View footerDivider, EditText labelInput,
      ImageFilterView backArrow, CheckBox sundayBox, CheckBox mondayBox, CheckBox tuesdayBox,
      CheckBox wednesdayBox, CheckBox thursdayBox, CheckBox fridayBox, CheckBox saturdayBox,
      ConstraintLayout daysLayout, TextView daysLabel, SwitchCompat repeatSwitch, View repeatRow,
      TextView snoozeLabel, SwitchCompat snoozeSwitch, TimePicker timePicker, View snoozeRow,
      TextView timeText, View vibrateRow, SwitchCompat vibrateSwitch, View bottomDivider) {
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.colorView = colorView;
    this.editAlarmLabel = editAlarmLabel;
    this.footerDivider = footerDivider;
    this.labelInput = labelInput;
    this.backArrow = backArrow;
    this.sundayBox = sundayBox;
    this.mondayBox = mondayBox;
    this.tuesdayBox = tuesdayBox;
    this.wednesdayBox = wednesdayBox;
    this.thursdayBox = thursdayBox;
    this.fridayBox = fridayBox;
    this.saturdayBox = saturdayBox;
    this.daysLayout = daysLayout;
    this.daysLabel = daysLabel;
    this.repeatSwitch = repeatSwitch;
    this.repeatRow = repeatRow;
    this.snoozeLabel = snoozeLabel;
    this.snoozeSwitch = snoozeSwitch;
    this.timePicker = timePicker;
    this.snoozeRow = snoozeRow;
    this.timeText = timeText;
    this.vibrateRow = vibrateRow;
    this.vibrateSwitch = vibrateSwitch;
    this.bottomDivider = bottomDivider;
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    // The root is always rootLayout; there is only one layout here.
    return rootLayout;
  }
}
