/*
 * Inflates the reminder editor and looks up every control once by id. The controls are kept as
 * public final fields that the fragment and its click handlers read and write. The root is the
 * ConstraintLayout parentLayout, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

/**
 * View binding of the reminder editor (fragment_reminder), written from its uses in ReminderFragment,
 * alarm.reminder.ReminderClickListener and ClickHandler: time, week days or a date, title and
 * description, snooze, sound and vibration switches, and whether it rings as an alarm or a
 * notification.
 */
public final class ReminderBinding implements ViewBinding {
  public final ConstraintLayout parentLayout;
  public final ImageFilterView ifvBackArrow;
  public final TextView tvTitle;
  public final TimePicker timePicker;
  /**
   * The day boxes are declared from sunday to saturday, while AlarmWeekInfo takes days from monday
   * to sunday, so copying between them must reorder.
   */
  public final CheckBox ifvDaySun;
  public final CheckBox ifvDayMon;
  public final CheckBox ifvDayTue;
  public final CheckBox ifvDayWed;
  public final CheckBox ifvDayThu;
  public final CheckBox ifvDayFri;
  public final CheckBox ifvDaySat;
  public final TextView reminderDate;
  public final ImageFilterView reminderCalenderIcon;
  public final EditText reminderTitle;
  public final EditText reminderDescriptionTitle;
  public final TextView snoozeName;
  /**
   * The three switches are independent. The binding sets none of their states, so they start as
   * the layout defines them.
   */
  public final SwitchCompat snoozeSwitch;
  public final SwitchCompat soundSwitch;
  public final SwitchCompat vibrationSwitch;
  public final RadioButton radioAlarm;
  public final RadioButton radioNotification;
  /**
   * The binding attaches no listeners; callers wire up cancel and done.
   */
  public final MaterialButton reminderAddCancel;
  public final MaterialButton reminderAddDone;

  /**
   * The root is cast to ConstraintLayout before any lookup. A missing id leaves its field null,
   * and a view of another type throws ClassCastException here.
   */
  private ReminderBinding(View root) {
    this.parentLayout = (ConstraintLayout) root;
    this.ifvBackArrow = root.findViewById(R.id.ifvBackArrow);
    this.tvTitle = root.findViewById(R.id.tvTitle);
    this.timePicker = root.findViewById(R.id.timePicker);
    this.ifvDaySun = root.findViewById(R.id.ifvDaySun);
    this.ifvDayMon = root.findViewById(R.id.ifvDayMon);
    this.ifvDayTue = root.findViewById(R.id.ifvDayTue);
    this.ifvDayWed = root.findViewById(R.id.ifvDayWed);
    this.ifvDayThu = root.findViewById(R.id.ifvDayThu);
    this.ifvDayFri = root.findViewById(R.id.ifvDayFri);
    this.ifvDaySat = root.findViewById(R.id.ifvDaySat);
    this.reminderDate = root.findViewById(R.id.reminderDate);
    this.reminderCalenderIcon = root.findViewById(R.id.reminderCalenderIcon);
    this.reminderTitle = root.findViewById(R.id.reminderTitle);
    this.reminderDescriptionTitle = root.findViewById(R.id.reminderDescriptionTitle);
    this.snoozeName = root.findViewById(R.id.snoozeName);
    this.snoozeSwitch = root.findViewById(R.id.snoozeSwitch);
    this.soundSwitch = root.findViewById(R.id.soundSwitch);
    this.vibrationSwitch = root.findViewById(R.id.vibrationSwitch);
    this.radioAlarm = root.findViewById(R.id.radioAlarm);
    this.radioNotification = root.findViewById(R.id.radioNotification);
    this.reminderAddCancel = root.findViewById(R.id.reminderAddCancel);
    this.reminderAddDone = root.findViewById(R.id.reminderAddDone);
  }

  public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, then added by hand only when attachToParent is
    // true. parent may be null only when that flag is false, and the binding always holds the
    // layout's root.
    View root = inflater.inflate(R.layout.fragment_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ReminderBinding(root);
  }

  @Override // androidx.viewbinding.ViewBinding
  public final View getRoot() {
    return parentLayout;
  }
}
