package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.lanrimex.smplr.smplralarm.models.AlarmItem;

import ui.AlarmActionListener;

/**
 * Base binding for one alarm list row, with the item, listener and snooze length as variables.
 */
public abstract class AlarmItemBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final SwitchCompat alarmSwitch;

  public final TextView labelText;

  public final TextView repeatText;

  public final TextView dayText;

  public final TextView monthText;

  public final TextView yearText;

  public final TextView hourText;

  public final TextView minuteText;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView snoozeText;

  public final TextView deleteText;

  /**
   * Filled by setAlarmItem; until then it holds null.
   */
  public AlarmItem mAlarmItem;

  public AlarmActionListener mAlarmState;

  /**
   * Boxed Integer, so it is null until it is set.
   */
  public Integer mSnoozeMinutes;

  static {
    DEFAULT_VALUE = 0;
  }

  public AlarmItemBinding(Object _bindingComponent, View _root,
      SwitchCompat alarmSwitch, TextView labelText, TextView repeatText, TextView dayText,
      TextView monthText, TextView yearText, TextView hourText, TextView minuteText,
      TextView titleText, TextView descriptionText, TextView snoozeText, TextView deleteText) {

    // Tracks no observable fields; the row refreshes only when its setters are called.
    super(_bindingComponent, _root, 0);
    this.alarmSwitch = alarmSwitch;
    this.labelText = labelText;
    this.repeatText = repeatText;
    this.dayText = dayText;
    this.monthText = monthText;
    this.yearText = yearText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.snoozeText = snoozeText;
    this.deleteText = deleteText;
  }

  /**
   * Implementations store the item so that the next binding pass can read it.
   */
  public abstract void setAlarmItem(AlarmItem alarmItem);

  public abstract void setAlarmState(AlarmActionListener alarmState);

  public abstract void setSnoozeMinutes(Integer snoozeMinutes);
}
