/*
 * Loads the xml_pref_two preference screen and attaches one PreferenceChangeHandler, built with
 * this activity and 6, to five colour preferences. The static getters return the five key strings
 * that onCreate looks up, so other classes can name these preferences without repeating literals.
 * The order is fixed: super.onCreate, then inflation, then the lookups, and each key must be
 * present in the resource.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_two extends PreferenceActivity
{
    /**
     * Returns the same literal passed to findPreference below. If the key is renamed, update this
     * getter, the lookup and the XML together.
     */
    public static final String getHourMinuteColorKey() {
        return "selecthrormintColor_two";
    }

    public static final String getSecondColorKey() {
        return "selectsecondColor_two";
    }

    public static final String getBackgroundColorKey() {
        return "select_background_Color_two";
    }

    public static final String getDotsColorKey() {
        return "select_dots_Color_two";
    }

    public static final String getLineColorKey() {
        return "Line_color_two";
    }

    public static final int defaultIndex = 0;
    /**
     * The integer 6 goes to the handler as given. One instance is attached to every preference
     * below.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 6);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups, which search only the hierarchy loaded here.
        this.addPreferencesFromResource(R.xml.xml_pref_two);
        final Preference findPreference = this.findPreference("selectsecondColor_two");
        // Fails with NullPointerException when the key is missing from the XML, ending onCreate.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selecthrormintColor_two");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("Line_color_two");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_dots_Color_two");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference5 = this.findPreference("select_background_Color_two");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
    }
}
