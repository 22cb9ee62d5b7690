/*
 * Loads the xml_pref_four preference screen and attaches one shared PreferenceChangeHandler,
 * created with this activity and 2, to six colour preferences, the most of any screen here. The
 * static getters return the six key strings that onCreate looks up, including number and line
 * colour keys. The order is fixed: super.onCreate, then inflation, then the lookups, and each key
 * must exist in the resource or start-up fails.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_four extends PreferenceActivity
{
    /**
     * Returns the exact string used in onCreate. Key matching is case-sensitive, so this literal,
     * the lookup and the XML key must stay identical.
     */
    public static final String getHourMinuteColorKey() {
        return "selecthrormintColor_four";
    }

    public static final String getSecondColorKey() {
        return "selectsecondColor_four";
    }

    public static final String getBackgroundColorKey() {
        return "select_background_Color_four";
    }

    public static final String getDotsColorKey() {
        return "select_dots_Color_four";
    }

    public static final String getNumberColorKey() {
        return "select_number_Color_four";
    }

    public static final String getLineColorKey() {
        return "Line_color_four";
    }

    public static final int defaultIndex = 0;
    /**
     * The integer 2 goes to the handler as given. One instance is registered on all six
     * preferences, so a change to any of them reaches the same object.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 2);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the lookups, which only search what this call has loaded.
        this.addPreferencesFromResource(R.xml.xml_pref_four);
        final Preference findPreference = this.findPreference("selectsecondColor_four");
        // Throws NullPointerException when the key is missing, so a key renamed only in the XML
        // stops the activity here.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("select_number_Color_four");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("selecthrormintColor_four");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("Line_color_four");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference5 = this.findPreference("select_dots_Color_four");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference6 = this.findPreference("select_background_Color_four");
        Intrinsics.checkNotNull(findPreference6);
        findPreference6.setOnPreferenceChangeListener(this.changeListener);
    }
}
