/*
 * Wraps one SharedPreferences file in typed getters and setters by key. Several alias methods
 * forward to the same few calls, so any of the names reads or writes the same entry. Every setter
 * opens its own editor and applies it at once. The in-memory value changes immediately, while the
 * disk write finishes in the background.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's typed preference store: one shared preference file ("SmartNightClock", the file the
 * app component hands out too), read and written by key.
 */
open class PreferenceStore2(context: Context) {
    /**
     * The file is opened once, when the store is built, and every method below works on it.
     */
    val preferences: SharedPreferences =
        context.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)

    /**
     * An apply per call means a series of puts makes several separate edits. A caller can batch
     * them through edit() instead.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    /**
     * The overloads are chosen by the value's type, so put with a Boolean and put with a String
     * write different kinds of entry.
     */
    fun put(key: String, value: Boolean) = putBoolean(key, value)
    fun put(key: String, value: String?) = putString(key, value)

    /**
     * The second argument is the default returned when the key is absent. Reading a key that holds
     * another type throws ClassCastException, as SharedPreferences getters do.
     */
    fun getString(key: String, value: String?): String? = preferences.getString(key, value)
    fun getInt(key: String, value: Int): Int = preferences.getInt(key, value)
    fun getLong(key: String, value: Long): Long = preferences.getLong(key, value)
    fun getFloat(key: String, value: Float): Float = preferences.getFloat(key, value)
    fun getBoolean(key: String, value: Boolean): Boolean = preferences.getBoolean(key, value)
    fun get(key: String, value: Boolean): Boolean = getBoolean(key, value)
    fun contains(key: String): Boolean = preferences.contains(key)
    /**
     * Each call returns a fresh editor, and its changes are lost unless the caller applies or
     * commits it.
     */
    fun edit(): SharedPreferences.Editor = preferences.edit()

    // The language chosen in the language screen (stored under KEY_LANGUAGE_APP).
    fun getLanguageCode(value: String): String = preferences.getString("KEY_LANGUAGE_APP", value) ?: value
    // Bed-side clock colours: text colours default to -1 (white), the value the bed-time settings
    // screen starts its colour fields with and saves; the background colour is black until picked.
    fun getColor(key: String): Int = getInt(key, -1)
    fun getBedBackgroundColor(): Int? = getInt("KEY_BED_BG_COLOR", android.graphics.Color.BLACK)
    fun setFloat(key: String, value: Float) = putFloat(key, value)
    // Other names callers use for the same reads and writes.
    fun readBoolean(key: String, value: Boolean): Boolean = getBoolean(key, value)
    fun getValue(key: String, value: Boolean): Boolean = getBoolean(key, value)
    fun putValue(key: String, value: Boolean) = putBoolean(key, value)
    fun sharedPrefPut(key: String, value: Boolean) = putBoolean(key, value)
    fun saveInt(key: String, value: Int) = putInt(key, value)
    fun saveValue(key: String, value: String?) = putString(key, value)
    // One-argument form the language screens use: the stored language code, value as the default.
    fun getString(value: String): String = getLanguageCode(value)
}

/** The same store under the name some callers use. */
typealias PreferenceStore = PreferenceStore2
