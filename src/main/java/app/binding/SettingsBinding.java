/*
 * Binds the settings screen. It maps 49 slots: the root and views 1 to 22 come from layout tags,
 * and the five dividers and other views come from the id table. The constructor creates 18 click
 * listeners with ids 5 to 22 and 4 checked-change listeners with ids 1 to 4, then sets bit 8. The
 * first executeBindings attaches them all and sets every switch to unchecked. onFieldChange sets
 * bit 1 for a change in local field 0. Any later pass with bit 1, 4 or 8 unchecks the switches
 * again without attaching the listeners a second time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callback.CheckedChangeListener;
import app.callback.ClickListener;

public final class SettingsBinding extends BaseSettingsBinding implements ClickListener.Listener, CheckedChangeListener.CheckedChangeCallback {
    /**
     * Gives slots 23 to 48; slots 0 to 22 are not listed, so mapBindings finds those views by
     * their layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Click ids 5 to 22 and checked ids 1 to 4 each match the number in the field name; the
     * handlers receive only that id.
     */
    public final ClickListener mCallback14;
    public final ClickListener mCallback22;
    public final ClickListener mCallback10;
    public final ClickListener mCallback18;
    public final ClickListener mCallback5;
    public final CheckedChangeListener mCheckCallback1;
    public final ClickListener mCallback15;
    public final ClickListener mCallback11;
    public final ClickListener mCallback8;
    public final CheckedChangeListener mCheckCallback4;
    public final ClickListener mCallback16;
    public final ClickListener mCallback12;
    public final ClickListener mCallback20;
    public final ClickListener mCallback7;
    public final CheckedChangeListener mCheckCallback3;
    public final ClickListener mCallback19;
    public final ClickListener mCallback13;
    public final ClickListener mCallback9;
    public final ClickListener mCallback21;
    public final ClickListener mCallback17;
    public final ClickListener mCallback6;
    public final CheckedChangeListener mCheckCallback2;
    /**
     * Pending bits: 8 for the first pass and 1 from onFieldChange; executeBindings tests mask 13,
     * which is 1, 4 and 8.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.navClockIcon, 23);
        sViewsWithIds.put(R.id.smart, 24);
        sViewsWithIds.put(R.id.nightClock, 25);
        sViewsWithIds.put(R.id.lineOne, 26);
        sViewsWithIds.put(R.id.settingMainIcon, 27);
        sViewsWithIds.put(R.id.settingText, 28);
        sViewsWithIds.put(R.id.aodText, 29);
        sViewsWithIds.put(R.id.screenSaverText, 30);
        sViewsWithIds.put(R.id.lockScreenText, 31);
        sViewsWithIds.put(R.id.bedTimeText, 32);
        sViewsWithIds.put(R.id.removeWpText, 33);
        sViewsWithIds.put(R.id.switchRemoveWp, 34);
        sViewsWithIds.put(R.id.miuiPermissionText, 35);
        sViewsWithIds.put(R.id.lineTwo, 36);
        sViewsWithIds.put(R.id.languageChange, 37);
        sViewsWithIds.put(R.id.lineThree, 38);
        sViewsWithIds.put(R.id.themeMainIcon, 39);
        sViewsWithIds.put(R.id.themeText, 40);
        sViewsWithIds.put(R.id.themeChange, 41);
        sViewsWithIds.put(R.id.lineFour, 42);
        sViewsWithIds.put(R.id.guideChange, 43);
        sViewsWithIds.put(R.id.lineFive, 44);
        sViewsWithIds.put(R.id.GeneralMainIcon, 45);
        sViewsWithIds.put(R.id.GeneralText, 46);
        sViewsWithIds.put(R.id.consentForm, 47);
        sViewsWithIds.put(R.id.consentFormBtn, 48);
    }

    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 49 is the array size, covering slots 0 to 48.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 49, null, sViewsWithIds));
    }

    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Dividers come from table slots 26, 36, 38, 42 and 44, and the switches from slots 1 to
        // 4; a layout change that moves a view's slot breaks these casts.
        super(bindingComponent, root, (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[17], (ImageFilterView) bindings[9], (TextView) bindings[10], (ImageFilterView) bindings[5], (TextView) bindings[6], (View) bindings[44], (View) bindings[42], (View) bindings[26], (View) bindings[38], (View) bindings[36], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (SwitchCompat) bindings[1], (SwitchCompat) bindings[4], (SwitchCompat) bindings[3], (SwitchCompat) bindings[2]);
        // Marks every bit as pending during setup; it is replaced by 8 below.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views.
        navTitle.setTag(null);
        smartLabel.setTag(null);
        nightClockLabel.setTag(null);
        dayLabel.setTag(null);
        footerLabel.setTag(null);
        helpLabel.setTag(null);
        navIcon.setTag(null);
        nightModeLabel.setTag(null);
        headerIcon.setTag(null);
        headerLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        aodLabel.setTag(null);
        screenSaverLabel.setTag(null);
        lockScreenLabel.setTag(null);
        bedTimeLabel.setTag(null);
        rowLabel.setTag(null);
        miuiLabel.setTag(null);
        themeLabel.setTag(null);
        generalLabel.setTag(null);
        removeWpSwitch.setTag(null);
        aodSwitch.setTag(null);
        screenSaverSwitch.setTag(null);
        lockScreenSwitch.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback22 = new ClickListener(this, 22);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback18 = new ClickListener(this, 18);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCheckCallback1 = new CheckedChangeListener(this, 1);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCheckCallback4 = new CheckedChangeListener(this, 4);
        this.mCallback16 = new ClickListener(this, 16);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback20 = new ClickListener(this, 20);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCheckCallback3 = new CheckedChangeListener(this, 3);
        this.mCallback19 = new ClickListener(this, 19);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback21 = new ClickListener(this, 21);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCheckCallback2 = new CheckedChangeListener(this, 2);
        synchronized (this) {
            // Flag 8 marks the initial pass that attaches the listeners
            this.mDirtyFlags = 8L;
        }
        // Schedules the first executeBindings, where bit 8 attaches the listeners.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a bit set by another
            // thread during this pass waits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 13 is 8, 4 and 1 combined; for example, the first pass (8) and a field change (1) both
        // match, so local slot 0 is registered to null and no LiveData is observed.
        if ((dirtyFlags & 13) != 0) {
            updateLiveDataRegistration(0, null);
        }
        // Only the constructor's pass sets bit 8, so the listeners are attached once.
        if ((dirtyFlags & 8) != 0) {
            navTitle.setOnClickListener(this.mCallback22);
            smartLabel.setOnClickListener(this.mCallback11);
            nightClockLabel.setOnClickListener(this.mCallback7);
            dayLabel.setOnClickListener(this.mCallback8);
            footerLabel.setOnClickListener(this.mCallback16);
            helpLabel.setOnClickListener(this.mCallback17);
            navIcon.setOnClickListener(this.mCallback9);
            nightModeLabel.setOnClickListener(this.mCallback10);
            headerIcon.setOnClickListener(this.mCallback5);
            headerLabel.setOnClickListener(this.mCallback6);
            aodLabel.setOnClickListener(this.mCallback18);
            screenSaverLabel.setOnClickListener(this.mCallback19);
            lockScreenLabel.setOnClickListener(this.mCallback20);
            bedTimeLabel.setOnClickListener(this.mCallback21);
            rowLabel.setOnClickListener(this.mCallback12);
            miuiLabel.setOnClickListener(this.mCallback13);
            themeLabel.setOnClickListener(this.mCallback14);
            generalLabel.setOnClickListener(this.mCallback15);
            // Switch ids: removeWp 1, lockScreen 2, screenSaver 3, aod 4.
            removeWpSwitch.setOnCheckedChangeListener(this.mCheckCallback1);
            aodSwitch.setOnCheckedChangeListener(this.mCheckCallback4);
            screenSaverSwitch.setOnCheckedChangeListener(this.mCheckCallback3);
            lockScreenSwitch.setOnCheckedChangeListener(this.mCheckCallback2);
        }
        // This runs after the listeners are attached, so on the first pass a switch that goes from
        // checked to unchecked reports the change through onCheckedChanged.
        if ((dirtyFlags & 13) != 0) {
            // CompoundButtonBindingAdapter changes the state only when it differs, so a switch
            // that is already unchecked fires no listener.
            CompoundButtonBindingAdapter.setChecked(removeWpSwitch, false);
            CompoundButtonBindingAdapter.setChecked(aodSwitch, false);
            CompoundButtonBindingAdapter.setChecked(screenSaverSwitch, false);
            CompoundButtonBindingAdapter.setChecked(lockScreenSwitch, false);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local slot 0 exists, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 means every property of the observed object changed; setting bit 1 makes the
        // next pass uncheck the switches again.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        // Returns true only when bit 1 was set, which tells the library a rebind is needed.
        return changed;
    }

    @Override // app.callback.ClickListener.Listener
    public final void onClick(View view, int callbackId) {
    }

    @Override // app.callback.CheckedChangeListener.CheckedChangeCallback
    public final void onCheckedChanged(int callbackId, CompoundButton compoundButton, boolean checked) {
    }
}
