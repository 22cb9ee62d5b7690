/*
 * Binds one alarm row: taps and long presses on the row's root are passed to an
 * AlarmActionListener along with the bound alarm id and AlarmItem, and the enabled switch shows
 * whether the item is active. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then reads and clears those bits under the object lock and updates only
 * the views whose inputs changed. The click handlers read the fields when the event fires, so
 * changing the id or the listener needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrimex.smplr.smplralarm.models.AlarmItem;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callback.ClickListener;
import app.callback.LongClickListener;
import app.ui.menu.AlarmActionListener;

public final class AlarmItemBinding3 extends AlarmItemBinding2 implements LongClickListener.Listener, ClickListener.Listener {
   /**
    * Maps layout view ids to slots in the bindings array. Slots 0 and 1 (the root and the switch)
    * are not listed here, and the constructor clears their tags after mapping.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   /**
    * Bits are 1 for the alarm id, 2 for the listener, 4 for the alarm item and 8 for the first
    * bind. The starting value of -1 is narrowed to 8 by the constructor.
    */
   public long dirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   public final LongClickListener longClickListener;
   public final ClickListener clickListener;

   public AlarmItemBinding3(androidx.databinding.DataBindingComponent component, View view) {
      // Fourteen slots: the root, the switch and the twelve text views named in viewIdIndex.
      this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, viewIdIndex));
   }

   private AlarmItemBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (SwitchCompat) bindings[1], (TextView) bindings[9], (TextView) bindings[13],
            (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[10], (TextView) bindings[12],
            (TextView) bindings[11], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5],
            (TextView) bindings[2], (TextView) bindings[3]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.enabledSwitch.setTag(null);
      // Stores this binding on the root view so it can be found from that view later.
      view.setTag(R.id.dataBinding, this);
      // The numbers are source ids passed back to the callbacks. onClick ignores its id because
      // only the root gets a click listener.
      this.longClickListener = new LongClickListener(this, 2);
      this.clickListener = new ClickListener(this, 1);
      synchronized(this) {
         // Only the first-bind bit is set. The first executeBindings therefore attaches both
         // listeners and, because 8 falls in the mask 12, also sets the switch from whatever alarm
         // is present.
         this.dirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final void onClick(View view, int sourceId) {
      // The fields are read at click time, so an id or listener set after binding still takes
      // effect. With no listener the tap does nothing.
      Integer alarmId = this.mAlarmId;
      AlarmActionListener listener = this.mAlarmState;
      AlarmItem alarmItem = this.mAlarm;
      if(listener != null) {
         listener.openAlarmEditor(alarmId, alarmItem);
      }

   }

   @Override
   public final boolean onCallbackLongClick() {
      Integer alarmId = this.mAlarmId;
      AlarmActionListener listener = this.mAlarmState;
      AlarmItem alarmItem = this.mAlarm;
      // Returning false when no listener is set tells the view the long press was not handled.
      boolean handled = true;
      if(listener != null) {
         listener.showOptionsDialog(alarmId, alarmItem);
      } else {
         handled = false;
      }
      return handled;
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         // The flags are copied and cleared under the lock, so a setter that runs meanwhile sets
         // its bit again for the next pass instead of losing it.
         this.dirtyFlags = 0L;
      }

      AlarmItem alarmItem = this.mAlarm;
      // Mask 12 covers the alarm item (4) and the first bind (8). For example, after only
      // setAlarmId the flags are 1, 1 & 12 is 0, and no view is touched. After setAlarm the flags
      // are 4 and the switch is updated.
      long alarmFlags = flags & 12L;
      // A null item leaves the switch unchecked.
      boolean active = alarmFlags != 0L && alarmItem != null ? alarmItem.isActive() : false;

      if((flags & 8L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
         this.rootLayout.setOnLongClickListener(this.longClickListener);
      }

      if(alarmFlags != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, active);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      // No observable fields are registered, so no field change can mark this binding dirty.
      return false;
   }

   @Override
   public final void setAlarm(AlarmItem alarmItem) {
      // Every setter follows the same order: store the value, set its bit, notify its property id,
      // then request a rebind.
      this.mAlarm = alarmItem;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public final void setAlarmState(AlarmActionListener listener) {
      this.mAlarmState = listener;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public final void setAlarmId(Integer alarmId) {
      this.mAlarmId = alarmId;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }

   static {
      viewIdIndex.put(R.id.tvReminderLabel, 2);
      viewIdIndex.put(R.id.tvReminderTimeHM, 3);
      viewIdIndex.put(R.id.tvReminderAmPm, 4);
      viewIdIndex.put(R.id.tvReminderDescription, 5);
      viewIdIndex.put(R.id.tvReminderDate, 6);
      viewIdIndex.put(R.id.tvAlarmDaySun, 7);
      viewIdIndex.put(R.id.tvAlarmDaySat, 8);
      viewIdIndex.put(R.id.tvAlarmDayFri, 9);
      viewIdIndex.put(R.id.tvAlarmDayThu, 10);
      viewIdIndex.put(R.id.tvAlarmDayWed, 11);
      viewIdIndex.put(R.id.tvAlarmDayTue, 12);
      viewIdIndex.put(R.id.tvAlarmDayMon, 13);
   }
}
