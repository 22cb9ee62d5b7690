/*
 * Loads the xml_pref_eight preference screen and attaches one shared change listener, a
 * PreferenceChangeHandler given this activity and 0, to five colour preferences found by key. The
 * screen must be inflated before the lookups, and each key must exist in that resource.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivityEight extends PreferenceActivity
{
    public static final int defaultIndex = 0;
    /**
     * Built when the activity object is constructed, so it already exists when onCreate registers
     * it; the same instance serves every preference below.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 0);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below search only the hierarchy loaded here, so this call must come first or
        // every lookup returns null.
        this.addPreferencesFromResource(R.xml.xml_pref_eight);
        final Preference findPreference = this.findPreference("selectsecondColor_eight");
        // Throws NullPointerException when the key is absent from the XML, which aborts start-up
        // of the activity.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selecthrormintColor_eight");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("select_larg_dot_Color_eight");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_circle_color_eight");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);


        final Preference findPreference5 = this.findPreference("select_background_Color_eight");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
    }
}
