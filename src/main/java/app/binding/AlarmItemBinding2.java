package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.lanrimex.smplr.smplralarm.models.AlarmItem;

import ui.AlarmActionListener;

/**
 * Base for an alarm list row; alarm, alarmState and alarmId are the bound variables the subclass
 * sets.
 */
public abstract class AlarmItemBinding2 extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
  public static final int DEFAULT_ID;
  public AlarmItem alarm;
  public AlarmActionListener alarmState;
  public Integer alarmId;
  public final SwitchCompat enabledSwitch;
  public final TextView label;
  public final TextView alarmTime;
  public final TextView tag;
  public final TextView dateText;
  public final TextView ringtoneText;
  public final TextView vibrateText;
  public final TextView snoozeText;
  public final TextView tvAlarmName;
  public final TextView labelText;
  public final TextView dayText;
  public final TextView volumeText;

  static {
    DEFAULT_ID = 0;
  }

  public AlarmItemBinding2(Object bindingComponent, View view, SwitchCompat enabledSwitch, TextView label, TextView alarmTime, TextView tag, TextView dateText, TextView ringtoneText, TextView vibrateText, TextView snoozeText, TextView tvAlarmName, TextView labelText, TextView dayText, TextView volumeText) {
    // Passes 0 observable local fields, so variable changes reach the row only through the
    // setters.
    super(bindingComponent, view, 0);
    this.enabledSwitch = enabledSwitch;
    this.label = label;
    this.alarmTime = alarmTime;
    this.tag = tag;
    this.dateText = dateText;
    this.ringtoneText = ringtoneText;
    this.vibrateText = vibrateText;
    this.snoozeText = snoozeText;
    this.tvAlarmName = tvAlarmName;
    this.labelText = labelText;
    this.dayText = dayText;
    this.volumeText = volumeText;
  }

  /**
   * The row shows its alarm only after this is set and bindings run.
   */
  public abstract void setAlarm(AlarmItem item);
  public abstract void setAlarmState(AlarmActionListener alarmState);
  public abstract void setAlarmId(Integer alarmId);
}
