/*
 * Binds one alarm row: it maps the row's views, holds the alarm item, the action listener and the
 * snooze minutes as variables, and turns each change into a dirty bit that executeBindings later
 * applies. Each setter stores its value, sets its bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock, sets the switch's checked state from the item, and on the
 * first pass attaches the row's click and long-click callbacks. Those callbacks read the listener,
 * item and minutes at the moment of the tap, so they see new values without a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanrimex.smplr.smplralarm.models.AlarmItem;

public final class AlarmReminderBinding extends AlarmItemBinding implements app.callback.ClickListener.Listener, app.callback.LongClickListener.Listener {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 0 and 1 are not in
     * this map, so they are filled from the views the layout marks for binding rather than by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderLabel, 2);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderDescription1, 3);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderTimeHM, 4);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderAmPm, 5);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderDescription, 6);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvReminderDate, 7);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDaySun, 8);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDaySat, 9);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDayFri, 10);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDayThu, 11);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDayWed, 12);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDayTue, 13);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.tvAlarmDayMon, 14);
        sViewsWithIds.put(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.reminderCalenderIcon, 15);
    }
    // views
    public final ConstraintLayout rootLayout;
    // callbacks
    public final app.callback.LongClickListener mCallback5;
    public final app.callback.ClickListener mCallback6;

    public AlarmReminderBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for 16 slots, one for each index from 0 to 15 used by the id map and by the casts
        // in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base constructor
    private AlarmReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the switch and eleven text views in its own parameter order,
        // which is not index order. Slots 6, 7 and 15 are mapped but are neither passed on nor
        // kept.
        super(bindingComponent, root
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags on the two tagged views removes their binding markers now that the
        // views have been found.
        this.rootLayout.setTag(null);
        this.alarmSwitch.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets later lookups that start
        // from the root view return this instance.
        root.setTag(com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R.id.dataBinding, this);
        // The numbers 1 and 2 are the source ids the callbacks hand back. onClick ignores its id
        // because this row has only one click callback.
        this.mCallback5 = new app.callback.LongClickListener(this, 1);
        this.mCallback6 = new app.callback.ClickListener(this, 2);
        synchronized(this) {
                // Only the initial-binding bit is set here. This replaces the all-ones field
                // initializer, which runs after the super call but before this body. The first
                // executeBindings therefore attaches the listeners and, because 0x8 is in mask
                // 0xc, also sets the switch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings, and again after any setter,
     * since every setter ORs in a bit.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setSnoozeMinutes(@androidx.annotation.Nullable java.lang.Integer SnoozeMinutes) {
        this.snoozeMinutes = SnoozeMinutes;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public final void setAlarmItem(@androidx.annotation.Nullable com.lanrimex.smplr.smplralarm.models.AlarmItem AlarmItem) {
        this.alarmItem = AlarmItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setAlarmState(@androidx.annotation.Nullable app.ui.menu.AlarmActionListener AlarmState) {
        this.alarmState = AlarmState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean alarmItemIsActive = false;
        com.lanrimex.smplr.smplralarm.models.AlarmItem alarmItem = this.alarmItem;

        // Mask 0xc is alarmItem (0x4) plus initial binding (0x8). With a null item the switch ends
        // up unchecked, because alarmItemIsActive keeps its false default.
        if ((dirtyFlags & 0xcL) != 0) {

                if (alarmItem != null) {
                    // read alarmItem.active
                    alarmItemIsActive = alarmItem.isActive();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnLongClickListener(mCallback5);
            this.rootLayout.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.alarmSwitch, alarmItemIsActive);
        }
    }
    /**
     * A tap with a null listener does nothing. Otherwise the editor opens with the current minutes
     * and item, and either of these may be null.
     */
    @Override
    public final void onClick(android.view.View callbackArg_0, int sourceId) {
        // localize variables for thread safety
        // alarmState
        app.ui.menu.AlarmActionListener alarmState = this.alarmState;
        // alarmItem
        com.lanrimex.smplr.smplralarm.models.AlarmItem alarmItem = this.alarmItem;
        // snoozeMinutes
        java.lang.Integer snoozeMinutes = this.snoozeMinutes;
        // alarmState != null
        boolean alarmStateJavaLangObjectNull = false;

        alarmStateJavaLangObjectNull = (alarmState) != (null);
        if (alarmStateJavaLangObjectNull) {

            alarmState.openAlarmEditor(snoozeMinutes, alarmItem);
        }
    }
    @Override
    public final boolean onCallbackLongClick() {
        // localize variables for thread safety
        // alarmState
        app.ui.menu.AlarmActionListener alarmState = this.alarmState;
        // alarmItem
        com.lanrimex.smplr.smplralarm.models.AlarmItem alarmItem = this.alarmItem;
        // snoozeMinutes
        java.lang.Integer snoozeMinutes = this.snoozeMinutes;
        // alarmState != null
        boolean alarmStateJavaLangObjectNull = false;

        alarmStateJavaLangObjectNull = (alarmState) != (null);
        if (alarmStateJavaLangObjectNull) {

            alarmState.showOptionsDialog(snoozeMinutes, alarmItem);
        }
        else {
            return false;
        }
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): snoozeMinutes
        flag 1 (0x2L): alarmState
        flag 2 (0x4L): alarmItem
        flag 3 (0x8L): initial binding
    flag mapping end*/
}
