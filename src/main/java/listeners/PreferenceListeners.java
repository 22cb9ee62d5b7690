/*
 * Holds one shared, stateless change listener that sets a list preference's summary, reusable
 * across the screen's preferences.
 */
package listeners;

import android.preference.ListPreference;
import android.preference.Preference;

/** Listeners of settings/SettingsActivitynew. */
public final class PreferenceListeners {
    private PreferenceListeners() {
    }

    /** Stores the chosen theme and shows its name as the preference's summary. */
    public static final Preference.OnPreferenceChangeListener themeListener = (preference, newValue) -> {
        // Casts without checking, so attaching this to a non-list preference throws
        // ClassCastException.
        ListPreference list = (ListPreference) preference;
        // A value missing from the entry values gives index -1 and clears the summary rather than
        // indexing out of range; a value at position 1 puts the second entry in the summary.
        int index = list.findIndexOfValue(String.valueOf(newValue));
        preference.setSummary(index >= 0 ? list.getEntries()[index] : null);
        return true;
    };
}
