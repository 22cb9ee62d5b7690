/*
 * A preference screen inflated from R.xml.prefs that attaches change listeners to the
 * "displayHandSec", "displayDate", "selectColor", "selectBackground" and "theme" entries. One
 * PreferenceChangeHandler built with this activity serves the first four keys. The theme entry
 * finally answers to PreferenceListeners.themeListener.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import u4.PreferenceChangeHandler;

import java.util.Objects;

import listeners.PreferenceListeners;

public final class SettingsActivitynew extends PreferenceActivity {
    public static final int defaultMode = 0;
    /**
     * A single handler instance is shared by every key it is attached to, so it receives changes
     * from all of them.
     */
    public final Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeHandler(this, 7);
    public Preference themePreference;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.prefs);
        Preference findPreference = findPreference("displayHandSec");
        // Each requireNonNull throws a NullPointerException when the key is absent from
        // R.xml.prefs, so these keys must match the XML.
        Objects.requireNonNull(findPreference);
        findPreference.setOnPreferenceChangeListener(this.preferenceChangeListener);
        Preference findPreference2 = findPreference("displayDate");
        Objects.requireNonNull(findPreference2);
        findPreference2.setOnPreferenceChangeListener(this.preferenceChangeListener);
        Preference findPreference3 = findPreference("selectColor");
        Objects.requireNonNull(findPreference3);
        findPreference3.setOnPreferenceChangeListener(this.preferenceChangeListener);
        Preference findPreference4 = findPreference("selectBackground");
        Objects.requireNonNull(findPreference4);
        findPreference4.setOnPreferenceChangeListener(this.preferenceChangeListener);
        this.themePreference = findPreference("theme");
        Preference preference = this.themePreference;
        Objects.requireNonNull(preference);
        preference.setOnPreferenceChangeListener(this.preferenceChangeListener);
        Preference preference2 = this.themePreference;
        Objects.requireNonNull(preference2);
        // A Preference holds one change listener, so this call replaces the shared handler set
        // just above and only themeListener reacts to theme changes.
        preference2.setOnPreferenceChangeListener(PreferenceListeners.themeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
