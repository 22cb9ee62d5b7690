/*
 * Loads the xml_pref_six preference screen and attaches one PreferenceChangeHandler, given this
 * activity and 4, to five colour preferences. The static getters return the same five keys that
 * onCreate looks up. The screen must be inflated before those lookups, and each key must exist in
 * the resource or the activity fails to start.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_six extends PreferenceActivity
{
    /**
     * The returned literal must match both the findPreference call in onCreate and the XML key
     * exactly, including case and underscores.
     */
    public static final String getHourMinuteColorKey() {
        return "selecthrormintColor_six";
    }

    public static final String getSecondColorKey() {
        return "selectsecondColor_six";
    }

    public static final String getLargeDotColorKey() {
        return "select_larg_dot_Color_six";
    }

    public static final String getCircleColorKey() {
        return "select_circle_color_six";
    }

    public static final String getBackgroundColorKey() {
        return "select_background_Color_six";
    }

    public static final int defaultIndex = 0;
    /**
     * The integer 4 is passed to the handler unchanged. A single instance is registered on all
     * five preferences below.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 4);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups, which search only the preferences loaded here.
        this.addPreferencesFromResource(R.xml.xml_pref_six);
        final Preference findPreference = this.findPreference("selectsecondColor_six");
        // Throws NullPointerException when the key is missing, which stops onCreate before any
        // later registration runs.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selecthrormintColor_six");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("select_larg_dot_Color_six");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_circle_color_six");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);


        final Preference findPreference5 = this.findPreference("select_background_Color_six");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
    }
}
