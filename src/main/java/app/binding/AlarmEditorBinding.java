/*
 * Holds direct references to every view of the alarm editor layout, so callers read and write them
 * without their own lookups. inflate builds the view tree, optionally attaches it, and hands its
 * root to the private constructor, which resolves each child once by id. getRoot then gives back
 * that same root. Each inflation needs its own binding, since the fields are final and bound to
 * one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/**
 * View binding of the alarm editor (fragment_alarm_add_new), under the names AlarmAddNewFragment
 * and its listeners read. The label field is one view under two names: labelInput (checked for
 * empty) and alarmTitle (read and written as the alarm's title).
 */
public final class AlarmEditorBinding implements ViewBinding {
  public final ConstraintLayout parentLayout;
  public final MaterialButton alarmAddDone;
  public final MaterialButton alarmAddCancel;
  public final ImageFilterView alarmCalenderIcon;
  public final TextView tvTitle;
  public final EditText labelInput;
  public final EditText alarmTitle;
  public final ImageFilterView ifvBackArrow;
  public final CheckBox ifvDaySun;
  public final CheckBox ifvDayMon;
  public final CheckBox ifvDayTue;
  public final CheckBox ifvDayWed;
  public final CheckBox ifvDayThu;
  public final CheckBox ifvDayFri;
  public final CheckBox ifvDaySat;
  public final TextView alarmDate;
  public final SwitchCompat soundSwitch;
  public final TextView soundName;
  public final TextView snoozeName;
  public final SwitchCompat snoozeSwitch;
  public final TimePicker timePicker;
  public final SwitchCompat vibrationSwitch;

  /**
   * The layout's root must be a ConstraintLayout or this cast throws ClassCastException. Each
   * findViewById searches the root's subtree and yields null for an id the layout lacks, so a
   * missing view shows up later as a null field rather than here.
   */
  private AlarmEditorBinding(View root) {
    this.parentLayout = (ConstraintLayout) root;
    this.alarmAddDone = root.findViewById(R.id.alarmAddDone);
    this.alarmAddCancel = root.findViewById(R.id.alarmAddCancel);
    this.alarmCalenderIcon = root.findViewById(R.id.alarmCalenderIcon);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.labelInput = root.findViewById(R.id.alarmTitle);
    this.alarmTitle = this.labelInput;
    this.ifvBackArrow = root.findViewById(R.id.ifvBackArrow);
    this.ifvDaySun = root.findViewById(R.id.ifvDaySun);
    this.ifvDayMon = root.findViewById(R.id.ifvDayMon);
    this.ifvDayTue = root.findViewById(R.id.ifvDayTue);
    this.ifvDayWed = root.findViewById(R.id.ifvDayWed);
    this.ifvDayThu = root.findViewById(R.id.ifvDayThu);
    this.ifvDayFri = root.findViewById(R.id.ifvDayFri);
    this.ifvDaySat = root.findViewById(R.id.ifvDaySat);
    this.alarmDate = root.findViewById(R.id.alarmDate);
    this.soundSwitch = root.findViewById(R.id.soundSwitch);
    this.soundName = root.findViewById(R.id.soundName);
    this.snoozeName = root.findViewById(R.id.snoozeName);
    this.snoozeSwitch = root.findViewById(R.id.snoozeSwitch);
    this.timePicker = root.findViewById(R.id.timePicker);
    this.vibrationSwitch = root.findViewById(R.id.vibrationSwitch);
  }

  public static AlarmEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching: with true, LayoutInflater returns the
    // parent instead of the new view, and the constructor's ConstraintLayout cast would then apply
    // to the parent. Passing the parent still lets the root's layout_ attributes be resolved
    // against it.
    View root = inflater.inflate(R.layout.fragment_alarm_add_new, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true with a null parent throws
    // NullPointerException at addView; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return new AlarmEditorBinding(root);
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    return parentLayout;
  }
}
