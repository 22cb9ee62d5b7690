/*
 * Binds the settings screen. The constructor locates forty-seven views, where slots 1 to 4 are the
 * four tagged switches and 5 to 46 come from sViewIds; it passes nineteen of them to
 * SettingsBaseBinding and creates four checked-change listeners. State flows from the view model's
 * settings LiveData into the switches in executeBindings, and toggles flow back out through
 * onCheckedChanged to the settings handler. In dirtyFlags the view model, the handler, a LiveData
 * change and the first pass each raise their own bit. executeBindings redoes only the work those
 * bits require.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.callback.CheckedChangeListener;
import app.clock.SettingsState;
import app.ui.menu.SettingsClickListener;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingViewModel;

public final class SettingBindingImpl extends SettingsBaseBinding implements CheckedChangeListener.CheckedChangeCallback {
    public static final SparseIntArray sViewIds;

    static {
        // Ids for the untagged views, each mapped to a binds slot from 5 to 46; slots 0 to 4 are
        // filled from layout tags instead.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.backImg, 5);
        sViewIds.put(R.id.tvTitle, 6);
        sViewIds.put(R.id.topCard, 7);
        sViewIds.put(R.id.aodView, 8);
        sViewIds.put(R.id.aodImg, 9);
        sViewIds.put(R.id.aodText, 10);
        sViewIds.put(R.id.ssView, 11);
        sViewIds.put(R.id.ssImg, 12);
        sViewIds.put(R.id.ssText, 13);
        sViewIds.put(R.id.lsView, 14);
        sViewIds.put(R.id.lsImg, 15);
        sViewIds.put(R.id.lsText, 16);
        sViewIds.put(R.id.bsView, 17);
        sViewIds.put(R.id.bsImg, 18);
        sViewIds.put(R.id.bsText, 19);
        sViewIds.put(R.id.dwView, 20);
        sViewIds.put(R.id.dwImg, 21);
        sViewIds.put(R.id.dwText, 22);
        sViewIds.put(R.id.dwSwitch, 23);
        sViewIds.put(R.id.middleCard, 24);
        sViewIds.put(R.id.langView, 25);
        sViewIds.put(R.id.langImg, 26);
        sViewIds.put(R.id.langText, 27);
        sViewIds.put(R.id.guideView, 28);
        sViewIds.put(R.id.guideImg, 29);
        sViewIds.put(R.id.guideText, 30);
        sViewIds.put(R.id.bottomCard, 31);
        sViewIds.put(R.id.rateView, 32);
        sViewIds.put(R.id.rateImg, 33);
        sViewIds.put(R.id.rateText, 34);
        sViewIds.put(R.id.shareView, 35);
        sViewIds.put(R.id.shareImg, 36);
        sViewIds.put(R.id.shareText, 37);
        sViewIds.put(R.id.feedbackView, 38);
        sViewIds.put(R.id.feedbackImg, 39);
        sViewIds.put(R.id.feedbackText, 40);
        sViewIds.put(R.id.moreView, 41);
        sViewIds.put(R.id.moreImg, 42);
        sViewIds.put(R.id.moreText, 43);
        sViewIds.put(R.id.privacyView, 44);
        sViewIds.put(R.id.privacyImg, 45);
        sViewIds.put(R.id.privacyText, 46);
    }

    /**
     * Bits: 0x1 means the settings LiveData changed, 0x2 the settings handler was set, 0x4 the
     * view model was set and 0x8 the first pass; the constructor replaces this -1 with 0x8.
     */
    public long dirtyFlags = -1L;

    public final CheckedChangeListener saverListener;
    public final CheckedChangeListener toggleListener;
    public final CheckedChangeListener bedListener;
    public final CheckedChangeListener aodListener;

    public SettingBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot) {
        this(component, bindingRoot, ViewDataBinding.mapBindings(component, bindingRoot, 47, null, sViewIds));
    }

    private SettingBindingImpl(androidx.databinding.DataBindingComponent component, View bindingRoot, Object[] binds) {
        super(component, bindingRoot,
                (SwitchCompat) binds[1],
                (View) binds[8],
                (ImageFilterView) binds[5],
                (SwitchCompat) binds[4],
                (View) binds[17],
                (SwitchCompat) binds[23],
                (TextView) binds[22],
                (View) binds[20],
                (View) binds[38],
                (View) binds[28],
                (View) binds[25],
                (SwitchCompat) binds[3],
                (View) binds[14],
                (View) binds[41],
                (View) binds[44],
                (View) binds[32],
                (View) binds[35],
                (SwitchCompat) binds[2],
                (View) binds[11]);

        final ImageView aodIcon = (ImageView) binds[9];
        final TextView aodLabel = (TextView) binds[10];
        final ImageView bsIcon = (ImageView) binds[18];
        final TextView bsLabel = (TextView) binds[19];
        final ImageView dwIcon = (ImageView) binds[21];
        final ImageView feedbackIcon = (ImageView) binds[39];
        final TextView feedbackLabel = (TextView) binds[40];
        final ImageView guideIcon = (ImageView) binds[29];
        final TextView guideLabel = (TextView) binds[30];
        final ImageView translateIcon = (ImageView) binds[26];
        final TextView translateLabel = (TextView) binds[27];
        final ImageView lsIcon = (ImageView) binds[15];
        final TextView lsLabel = (TextView) binds[16];
        final ConstraintLayout middleContainer = (ConstraintLayout) binds[24];
        final ImageView moreIcon = (ImageView) binds[42];
        final TextView moreLabel = (TextView) binds[43];
        final ImageView privacyIcon = (ImageView) binds[45];
        final TextView privacyLabel = (TextView) binds[46];
        final ImageView rateIcon = (ImageView) binds[33];
        final TextView rateLabel = (TextView) binds[34];
        final ImageView shareIcon = (ImageView) binds[36];
        final TextView shareLabel = (TextView) binds[37];
        final ImageView ssIcon = (ImageView) binds[12];
        final TextView ssLabel = (TextView) binds[13];
        final ConstraintLayout headerContainer = (ConstraintLayout) binds[7];
        final TextView headerTitle = (TextView) binds[6];
        final ConstraintLayout footerContainer = (ConstraintLayout) binds[31];

        // Only the root and the four tagged switches carry binding tags to clear; views found by
        // id have none.
        aodSwitch.setTag(null);
        bsSwitch.setTag(null);
        lsSwitch.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        ssSwitch.setTag(null);
        bindingRoot.setTag(R.id.dataBinding, this);

        // These numbers equal the case labels in onCheckedChanged, where 1 reports AOD, 2 SAVER, 3
        // the lock-screen switch and 4 BED.
        saverListener = new CheckedChangeListener(this, 2);
        toggleListener = new CheckedChangeListener(this, 3);
        bedListener = new CheckedChangeListener(this, 4);
        aodListener = new CheckedChangeListener(this, 1);
        // Flag 8 makes the first executeBindings read the settings and attach the listeners.
        synchronized (this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read once into a local so the whole pass works with one view model even if setViewModel
        // runs meanwhile.
        final SettingViewModel model = mViewModel;
        // All four start false, so a null view model, a null LiveData or a null value leaves every
        // switch unchecked.
        boolean isSaverEnabled = false;
        boolean isBedEnabled = false;
        boolean isAodEnabled = false;
        boolean isToggleEnabled = false;

        // Mask 0xd covers bits 0x1, 0x4 and 0x8; a handler change (0x2) alone skips this because
        // the handler is read only when a switch fires. Example: setViewModel leaves flags 0x4,
        // 0x4 & 0xd = 0x4, so the settings are re-read.
        if ((flags & 0xdL) != 0) {
            final androidx.lifecycle.LiveData currentLiveData = model != null ? model.getSettings() : null;
            // Replaces whatever LiveData slot 0 observed with the current one, or with none when
            // null, so an earlier view model's updates stop reaching onFieldChange; the base class
            // observes LiveData only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, currentLiveData);
            final SettingsState state = currentLiveData != null ? (SettingsState) currentLiveData.getValue() : null;
            if (state != null) {
                isSaverEnabled = state.isScreenSaverEnable;
                isBedEnabled = state.isDigitalAODEnable;
                isAodEnabled = state.isAODEnable;
                isToggleEnabled = state.isLockScreenEnable;
            }
        }

        if ((flags & 0xdL) != 0) {
            // The adapter calls setChecked only when the state differs; when it does so on a later
            // pass, the attached listener fires with the switch not pressed, so onCheckedChanged
            // reports source 1.
            CompoundButtonBindingAdapter.setChecked(aodSwitch, isAodEnabled);
            CompoundButtonBindingAdapter.setChecked(bsSwitch, isBedEnabled);
            CompoundButtonBindingAdapter.setChecked(lsSwitch, isToggleEnabled);
            CompoundButtonBindingAdapter.setChecked(ssSwitch, isSaverEnabled);
        }

        // Listeners are attached after the first setChecked calls of the same pass, so loading the
        // initial state fires none of them.
        if ((flags & 0x8L) != 0) {
            aodSwitch.setOnCheckedChangeListener(aodListener);
            bsSwitch.setOnCheckedChangeListener(bedListener);
            lsSwitch.setOnCheckedChangeListener(toggleListener);
            ssSwitch.setOnCheckedChangeListener(saverListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only slot 0, the settings LiveData, is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onStateChanged((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(SettingViewModel viewInstance) {
        this.mViewModel = viewInstance;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setSettingsHandler(SettingsClickListener clickHandler) {
        this.mSettingsHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    /**
     * A LiveData value change arrives as fieldId 0 and raises 0x1; returning true makes the base
     * class request a rebind.
     */
    private boolean onStateChanged(LiveData liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(int index, CompoundButton view, boolean isChecked) {
        switch (index) {
            case 1:
                SettingsClickListener eventHandler0 = mSettingsHandler;
                int resolvedSource0 = 0;
                if (eventHandler0 != null ? true : false) {
                    if (view != null) {
                        // 1 when the change did not come from a press on the switch
                        resolvedSource0 = !view.isPressed() ? 1 : 0;
                        eventHandler0.onSwitchChanged(isChecked, resolvedSource0, "AOD", false, false);
                    }
                }
                break;
            case 2:
                SettingsClickListener eventHandler1 = mSettingsHandler;
                int resolvedSource1 = 0;
                if (eventHandler1 != null ? true : false) {
                    if (view != null) {
                        resolvedSource1 = !view.isPressed() ? 1 : 0;
                        // For SAVER the new state goes in the fourth argument while the first
                        // stays false; BED below uses the fifth.
                        eventHandler1.onSwitchChanged(false, resolvedSource1, "SAVER", isChecked, false);
                    }
                }
                break;
            case 3:
                SettingsClickListener eventHandler2 = mSettingsHandler;
                int resolvedSource2 = 0;
                if (eventHandler2 != null ? true : false) {
                    if (view != null) {
                        // A press passes 0, since resolvedSource2 keeps its initial value; any
                        // other change passes 1, the same as the other cases.
                        if (view.isPressed()) {
                            eventHandler2.onLockScreenSwitchChanged(resolvedSource2, isChecked);
                        } else {
                            eventHandler2.onLockScreenSwitchChanged(1, isChecked);
                        }
                    }
                }
                break;
            case 4:
                SettingsClickListener eventHandler3 = mSettingsHandler;
                int resolvedSource3 = 0;
                if (eventHandler3 != null ? true : false) {
                    if (view != null) {
                        resolvedSource3 = !view.isPressed() ? 1 : 0;
                        eventHandler3.onSwitchChanged(false, resolvedSource3, "BED", false, isChecked);
                    }
                }
                break;
        }
    }
}
