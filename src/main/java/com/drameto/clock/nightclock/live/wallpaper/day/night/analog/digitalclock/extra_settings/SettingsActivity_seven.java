/*
 * Loads the xml_pref_seven preference screen and attaches one PreferenceChangeHandler, built with
 * this activity and 3, to five colour preferences. The static getters return those five key
 * strings, and unlike some sibling screens they include a number key but no hour/minute key. The
 * screen must be inflated before the lookups, and every key must exist in it.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.extra_settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsActivity_seven extends PreferenceActivity
{
    /**
     * Returns a literal that onCreate also looks up. The number key is spelled
     * "selectnumber_color_seven", which differs in form from other screens' number keys, so it
     * must be copied exactly.
     */
    public static final String getSecondColorKey() {
        return "selectsecondColor_seven";
    }

    public static final String getLargeDotColorKey() {
        return "select_larg_dot_Color_seven";
    }

    public static final String getNumberColorKey() {
        return "selectnumber_color_seven";
    }

    public static final String getCircleColorKey() {
        return "select_circle_color_seven";
    }

    public static final String getBackgroundColorKey() {
        return "select_background_Color_seven";
    }

    public static final int defaultIndex = 0;
    /**
     * The integer 3 passes to the handler as given. This instance is shared by all five
     * preferences registered below.
     */
    public final Preference.OnPreferenceChangeListener changeListener = new PreferenceChangeHandler(this, 3);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the hierarchy the lookups search; if it is moved after them, each lookup returns
        // null.
        this.addPreferencesFromResource(R.xml.xml_pref_seven);
        final Preference findPreference = this.findPreference("selectsecondColor_seven");
        // Fails with NullPointerException if the key is absent from the XML, aborting onCreate.
        Intrinsics.checkNotNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference2 = this.findPreference("selectnumber_color_seven");
        Intrinsics.checkNotNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference3 = this.findPreference("select_larg_dot_Color_seven");
        Intrinsics.checkNotNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.changeListener);
        final Preference findPreference4 = this.findPreference("select_circle_color_seven");
        Intrinsics.checkNotNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.changeListener);

        final Preference findPreference5 = this.findPreference("select_background_Color_seven");
        Intrinsics.checkNotNull(findPreference5);
        findPreference5.setOnPreferenceChangeListener(this.changeListener);
    }
}
