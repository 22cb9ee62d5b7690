/*
 * Holds the views of the alarm ringing screen, all as public finals set once by the constructor.
 * These are the title and description, two TextClock views for hours and minutes, day, month and
 * year labels, and the snooze and stop controls. It accepts no binding variables and observes no
 * fields, so a subclass supplies the already-found views. The static inflate method builds the
 * whole screen without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public abstract class AlarmRingBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    /**
     * Requests a rebind only; this class sets no dirty flags.
     */
    @Override public void invalidateAll() { requestRebind(); }

  public static final int DEFAULT_VALUE;

  public final MaterialTextView alarmDescription;

  public final MaterialTextView alarmTitle;

  /**
   * The screen's top-level layout. AlarmRingBindingImpl fills it from binding slot 0, which is the
   * root view itself.
   */
  public final ConstraintLayout rootLayout;

  public final MaterialTextView dayText;

  public final FrameLayout frame;

  public final TextClock hours;

  public final TextClock minutes;

  public final MaterialTextView monthText;

  public final ImageView snoozeAddButton;

  public final ImageView snoozeMinusButton;

  public final MaterialTextView snoozeText;

  public final MaterialCardView snoozeTextCard;

  public final MaterialTextView snoozeTextClick;

  public final MaterialTextView stopAlarmClick;

  public final MaterialTextView yearText;

  static {
    DEFAULT_VALUE = 0;
  }

  public AlarmRingBinding(Object _bindingComponent, View _root,
      MaterialTextView alarmDescription, MaterialTextView alarmTitle, ConstraintLayout rootLayout,
      MaterialTextView dayText, FrameLayout frame, TextClock hours, TextClock minutes,
      MaterialTextView monthText, ImageView snoozeAddButton, ImageView snoozeMinusButton,
      MaterialTextView snoozeText, MaterialCardView snoozeTextCard,
      MaterialTextView snoozeTextClick, MaterialTextView stopAlarmClick,
      MaterialTextView yearText) {

    // Passing 0 observed local fields matches the setVariable above, which rejects every variable
    // id.
    super(_bindingComponent, _root, 0);
    this.alarmDescription = alarmDescription;
    this.alarmTitle = alarmTitle;
    this.rootLayout = rootLayout;
    this.dayText = dayText;
    this.frame = frame;
    this.hours = hours;
    this.minutes = minutes;
    this.monthText = monthText;
    this.snoozeAddButton = snoozeAddButton;
    this.snoozeMinusButton = snoozeMinusButton;
    this.snoozeText = snoozeText;
    this.snoozeTextCard = snoozeTextCard;
    this.snoozeTextClick = snoozeTextClick;
    this.stopAlarmClick = stopAlarmClick;
    this.yearText = yearText;
  }

  /** Inflates activity_lock_screen_alarm, the alarm and reminder ringing screen, without a parent. */
  public static AlarmRingBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached and without parent layout
    // parameters, so the caller must place it, for example through setContentView. The result must
    // be an AlarmRingBinding or the implicit cast throws ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.layout.activity_lock_screen_alarm, null, false);
  }
}
