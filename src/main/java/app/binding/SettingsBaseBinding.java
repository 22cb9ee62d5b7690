/*
 * Holds the settings screen's views and its two variables, a SettingViewModel and a
 * SettingsClickListener, for a subclass to bind. The static inflate builds the binding from the
 * settings layout; a subclass implements the two setters, and the getters just return the stored
 * values.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.setting_fragment.SettingViewModel;

import app.ui.menu.SettingsClickListener;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    @Override public boolean setVariable(int variableId, Object value) { return false; } // no variable is set through BR ids
    @Override public void invalidateAll() { requestRebind(); }
    public static final int DEFAULT_VALUE;
    /**
     * Both start null until a subclass setter assigns them.
     */
    public SettingViewModel mViewModel;
    public SettingsClickListener mSettingsHandler;
    public final SwitchCompat aodSwitch;
    public final View border;
    public final ImageFilterView backImg;
    public final SwitchCompat bsSwitch;
    public final View guideline3;
    public final SwitchCompat wallpaperSwitch;
    public final TextView wallpaperText;
    public final View guideline7;
    public final View feedbackView;
    public final View guideView;
    public final View langView;
    public final SwitchCompat lsSwitch;
    public final View guideline8;
    public final View moreView;
    public final View privacyView;
    public final View rateView;
    public final View shareView;
    public final SwitchCompat ssSwitch;
    public final View video;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters are matched to fields by position, not by name: for example, the first,
     * alarmSound, becomes aodSwitch and the third, ivBattery, becomes backImg, so a subclass must
     * pass views in field order.
     */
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
        // One local field: a subclass can observe a single observable, at index 0.
        super(_bindingComponent, _root, 1);
        this.aodSwitch = alarmSound;
        this.border = border;
        this.backImg = ivBattery;
        this.bsSwitch = fastUnlockSwitch;
        this.guideline3 = guideline3;
        this.wallpaperSwitch = holdScreenSwitch;
        this.wallpaperText = set;
        this.guideline7 = guideline7;
        this.feedbackView = guideline5;
        this.guideView = guideline6;
        this.langView = guideline4;
        this.lsSwitch = musicSwitch;
        this.guideline8 = guideline8;
        this.moreView = guideline9;
        this.privacyView = notiDebug;
        this.rateView = guideline2;
        this.shareView = guideline;
        this.ssSwitch = nightSwitch;
        this.video = video;
    }

    public SettingsClickListener getSettingsHandler() { return mSettingsHandler; }

    public abstract void setSettingsHandler(SettingsClickListener settingsHandler);

    public SettingViewModel getViewModel() { return mViewModel; }

    public abstract void setViewModel(SettingViewModel viewModel);

    /**
     * A null parent with attachToRoot false leaves the root unattached and without parent layout
     * params; the caller must add it to a container.
     */
    public static SettingsBaseBinding inflate(LayoutInflater inflater) {
        // The result is typed by the declared return, so a layout whose binding is not a
        // SettingsBaseBinding fails here with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings, null, false);
    }
}
