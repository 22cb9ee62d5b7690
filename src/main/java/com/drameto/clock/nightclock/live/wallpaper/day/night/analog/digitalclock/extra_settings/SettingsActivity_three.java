/*
 * Loads the xml_pref_three preference screen and attaches one PreferenceChangeHandler, created
 * with this activity and 5, to six colour preferences, including a border colour. No static key
 * getters are defined, so the key literals appear only in onCreate and the XML. Inflation must
 * precede the lookups, and every key must exist in the resource.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_three extends PreferenceActivity
{
    public static final int defaultIndex = 0;
    /**
     * The integer 5 is passed to the handler unchanged. The instance exists from construction and
     * is shared by all six preferences.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 5);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Populates the hierarchy searched below. Without it every lookup returns null and the
        // first check throws.
        this.addPreferencesFromResource(R.xml.xml_pref_three);
        final Preference findPreference = this.findPreference("selectsecondColor_three");
        // Throws NullPointerException if the XML lacks this key, so each of the six keys is
        // required for the screen to open.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selecthrormintColor_three");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("Line_color_three");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_dots_Color_three");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference5 = this.findPreference("select_background_Color_three");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference6 = this.findPreference("select_border_Color_three");
        Intrinsics.checkNotNull(findPreference6);
        findPreference6.setOnPreferenceChangeListener(this.changeListener);
    }
}
