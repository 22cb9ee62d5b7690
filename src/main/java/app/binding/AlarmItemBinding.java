/*
 * Holds the views and bound values for one alarm row: final references to the row's switch, seven
 * weekday labels and four text views, plus an AlarmItem, an AlarmActionListener and a snooze
 * length. Subclasses store those three values through the abstract setters, and callers read them
 * back through the getters. The static inflate method builds a row from the item_reminder_layout
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.lanrimex.smplr.smplralarm.models.AlarmItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.ui.menu.AlarmActionListener;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

public abstract class AlarmItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind without setting any dirty flags in this class, so what a rebind refreshes
     * is decided by the subclass's executeBindings.
     */
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final SwitchCompat alarmSwitch;

  public final TextView tvAlarmDayFri;

  public final TextView tvAlarmDayMon;

  public final TextView tvAlarmDaySat;

  public final TextView tvAlarmDaySun;

  public final TextView tvAlarmDayThu;

  public final TextView tvAlarmDayTue;

  public final TextView tvAlarmDayWed;

  public final TextView deleteText;

  public final TextView descriptionText;

  public final TextView titleText;

  public final TextView timeText;

  /**
   * These stay null until the matching subclass setter stores a value. getSnoozeMinutes returns a
   * boxed Integer, so unboxing its result before setSnoozeMinutes runs throws
   * NullPointerException.
   */
  protected AlarmItem alarmItem;

  protected AlarmActionListener alarmState;

  protected Integer snoozeMinutes;

  static {
    DEFAULT_VALUE = 0;
  }

  public AlarmItemBinding(Object _bindingComponent, View _root,
      SwitchCompat alarmSwitch, TextView tvAlarmDayFri, TextView tvAlarmDayMon, TextView tvAlarmDaySat,
      TextView tvAlarmDaySun, TextView tvAlarmDayThu, TextView tvAlarmDayTue, TextView tvAlarmDayWed,
      TextView deleteText, TextView descriptionText, TextView titleText, TextView timeText) {

    // Passing 0 tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.alarmSwitch = alarmSwitch;
    this.tvAlarmDayFri = tvAlarmDayFri;
    this.tvAlarmDayMon = tvAlarmDayMon;
    this.tvAlarmDaySat = tvAlarmDaySat;
    this.tvAlarmDaySun = tvAlarmDaySun;
    this.tvAlarmDayThu = tvAlarmDayThu;
    this.tvAlarmDayTue = tvAlarmDayTue;
    this.tvAlarmDayWed = tvAlarmDayWed;
    this.deleteText = deleteText;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.timeText = timeText;
  }

  public static AlarmItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a non-null parent, the parent only supplies layout parameters
    // and the caller adds the returned root itself. The generic result is cast to
    // AlarmItemBinding, so a layout that produces another binding type fails with
    // ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.item_reminder_layout, parent, attachToParent);
  }

  public AlarmItem getAlarmItem() { return alarmItem; }
  public AlarmActionListener getAlarmState() { return alarmState; }
  public Integer getSnoozeMinutes() { return snoozeMinutes; }

  public abstract void setAlarmItem(AlarmItem alarmItem);

  public abstract void setAlarmState(AlarmActionListener alarmState);

  public abstract void setSnoozeMinutes(Integer snoozeMinutes);
}
