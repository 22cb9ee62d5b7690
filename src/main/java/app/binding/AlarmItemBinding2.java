/*
 * Abstract data binding for one alarm row. It keeps references to the row's switch, seven weekday
 * labels and text views, plus three variables: the alarm, its action listener and its id. inflate
 * asks DataBindingUtil to build the item_alarm layout, and the concrete subclass implements the
 * setters, while the getters read the protected fields back. Because setVariable reports false for
 * every id, variables must be passed through the typed setters.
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

public abstract class AlarmItemBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Only schedules a rebind through requestRebind; no dirty flag is reset here.
     */
    @Override public void invalidateAll() { requestRebind(); }
  public static final int DEFAULT_ID;
  protected AlarmItem mAlarm;
  protected AlarmActionListener mAlarmState;
  protected Integer mAlarmId;
  // The row's views in the order the layout's binding lists them (alphabetical by id).
  public final SwitchCompat enabledSwitch;
  public final TextView tvAlarmDayFri;
  public final TextView tvAlarmDayMon;
  public final TextView tvAlarmDaySat;
  public final TextView tvAlarmDaySun;
  public final TextView tvAlarmDayThu;
  public final TextView tvAlarmDayTue;
  public final TextView tvAlarmDayWed;
  public final TextView dateView;
  public final TextView tvReminderDate;
  public final TextView remainingTimeView;
  public final TextView tagView;
  public final TextView timeView;

  static {
    DEFAULT_ID = 0;
  }

  /**
   * Several views are stored under names unlike their parameters: the am/pm view becomes dateView,
   * the description becomes remainingTimeView, the label becomes tagView and the hour-minute view
   * becomes timeView. The base constructor gets 0 as the count of observable fields to track.
   */
  public AlarmItemBinding2(Object bindingComponent, View view, SwitchCompat enabledSwitch, TextView tvAlarmDayFri, TextView tvAlarmDayMon, TextView tvAlarmDaySat, TextView tvAlarmDaySun, TextView tvAlarmDayThu, TextView tvAlarmDayTue, TextView tvAlarmDayWed, TextView tvReminderAmPm, TextView tvReminderDate, TextView tvReminderDescription, TextView tvReminderLabel, TextView tvReminderTimeHM) {
    super(bindingComponent, view, 0);
    this.enabledSwitch = enabledSwitch;
    this.tvAlarmDayFri = tvAlarmDayFri;
    this.tvAlarmDayMon = tvAlarmDayMon;
    this.tvAlarmDaySat = tvAlarmDaySat;
    this.tvAlarmDaySun = tvAlarmDaySun;
    this.tvAlarmDayThu = tvAlarmDayThu;
    this.tvAlarmDayTue = tvAlarmDayTue;
    this.tvAlarmDayWed = tvAlarmDayWed;
    this.dateView = tvReminderAmPm;
    this.tvReminderDate = tvReminderDate;
    this.remainingTimeView = tvReminderDescription;
    this.tagView = tvReminderLabel;
    this.timeView = tvReminderTimeHM;
  }

  public static AlarmItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to this type at the call site, so the binding created for
    // item_alarm must extend this class or a ClassCastException follows.
    return DataBindingUtil.inflate(inflater, R.layout.item_alarm, parent, attachToParent);
  }

  /**
   * All three getters return null until something assigns the fields, since the constructor leaves
   * them unset.
   */
  public AlarmItem getAlarm() { return mAlarm; }
  public AlarmActionListener getAlarmState() { return mAlarmState; }
  public Integer getAlarmId() { return mAlarmId; }

  public abstract void setAlarm(AlarmItem item);
  public abstract void setAlarmState(AlarmActionListener alarmState);
  public abstract void setAlarmId(Integer alarmId);
}
