package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingViewModel;

import app.listeners.SettingsClickListener;

/**
 * Base for the settings layout, holding its switches, guideline views and the view model and click
 * handler variables.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int DEFAULT_VALUE;
    public SettingViewModel mViewModel;
    public SettingsClickListener mSettingsHandler;
    public final SwitchCompat alarmSound;
    public final View border;
    public final ImageFilterView ivBattery;
    public final SwitchCompat fastUnlockSwitch;
    public final View guideline3;
    public final SwitchCompat holdScreenSwitch;
    public final TextView set;
    public final View guideline7;
    public final View guideline5;
    public final View guideline6;
    public final View guideline4;
    public final SwitchCompat musicSwitch;
    public final View guideline8;
    public final View guideline9;
    public final View notiDebug;
    public final View guideline2;
    public final View guideline;
    public final SwitchCompat nightSwitch;
    public final View video;

    static {
        // DEFAULT_VALUE is always 0 here.
        DEFAULT_VALUE = 0;
    }

    public SettingsBaseBinding(Object _bindingComponent, View _root
        , SwitchCompat alarmSound
        , View border
        , ImageFilterView ivBattery
        , SwitchCompat fastUnlockSwitch
        , View guideline3
        , SwitchCompat holdScreenSwitch
        , TextView set
        , View guideline7
        , View guideline5
        , View guideline6
        , View guideline4
        , SwitchCompat musicSwitch
        , View guideline8
        , View guideline9
        , View notiDebug
        , View guideline2
        , View guideline
        , SwitchCompat nightSwitch
        , View video
    ) {
        // One observable field slot is reserved for the subclass.
        super(_bindingComponent, _root, 1);
        this.alarmSound = alarmSound;
        this.border = border;
        this.ivBattery = ivBattery;
        this.fastUnlockSwitch = fastUnlockSwitch;
        this.guideline3 = guideline3;
        this.holdScreenSwitch = holdScreenSwitch;
        this.set = set;
        this.guideline7 = guideline7;
        this.guideline5 = guideline5;
        this.guideline6 = guideline6;
        this.guideline4 = guideline4;
        this.musicSwitch = musicSwitch;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.notiDebug = notiDebug;
        this.guideline2 = guideline2;
        this.guideline = guideline;
        this.nightSwitch = nightSwitch;
        this.video = video;
    }

    public abstract void setSettingsHandler(SettingsClickListener settingsHandler);

    public abstract void setViewModel(SettingViewModel viewModel);
}
