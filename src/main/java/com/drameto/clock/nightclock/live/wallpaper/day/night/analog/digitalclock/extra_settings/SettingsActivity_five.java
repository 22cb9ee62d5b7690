/*
 * Loads the xml_pref_five preference screen and attaches one PreferenceChangeHandler, built with
 * this activity and 1, to five colour preferences. The public static getters return the same key
 * strings that onCreate looks up, so other classes can refer to these preferences without copying
 * the literals. The screen must be inflated before the lookups, and every key must be present in
 * the resource.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_five extends PreferenceActivity
{
    /**
     * Each getter returns a literal that onCreate also passes to findPreference. Renaming a key
     * means changing the getter, the lookup and the XML together.
     */
    public static final String getHourMinuteColorKey() {
        return "selecthrormintColor_five";
    }

    public static final String getSecondColorKey() {
        return "selectsecondColor_five";
    }

    public static final String getDotsColorKey() {
        return "select_dots_Color_five";
    }

    public static final String getCircleColorKey() {
        return "select_circle_color_five";
    }

    public static final String getBackgroundColorKey() {
        return "select_background_Color_five";
    }

    public static final int defaultIndex = 0;
    /**
     * The integer 1 is handed to the handler unchanged. This one instance is attached to all five
     * preferences.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 1);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the hierarchy that findPreference searches. Without this call every lookup returns
        // null.
        this.addPreferencesFromResource(R.xml.xml_pref_five);
        final Preference findPreference = this.findPreference("selectsecondColor_five");
        // Fails with NullPointerException if the XML lacks this key, ending onCreate before the
        // later listeners are attached.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selecthrormintColor_five");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("select_circle_color_five");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_dots_Color_five");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference5 = this.findPreference("select_background_Color_five");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
    }
}
