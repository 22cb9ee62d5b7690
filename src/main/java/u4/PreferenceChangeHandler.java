/*
 * A listener that carries the registering screen's activity and kind number and answers every
 * change the same way.
 */
package u4;

import android.app.Activity;
import android.preference.Preference;

/**
 * Change listener of the wallpaper settings screens (settings/SettingsActivitynew and
 * extra_settings/*; kind names the screen). It accepts each new value, so the preference stores
 * it and the wallpaper draws it on its next frame.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final Activity activity;
    public final int kind;

    public PreferenceChangeHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The answer depends on neither the preference nor the value, so kind has no effect on the
        // outcome.
        return true;
    }
}
