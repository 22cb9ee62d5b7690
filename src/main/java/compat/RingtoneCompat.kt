/*
 * Makes a ringtone repeat; callers must check the SDK level first, because the isLooping setter
 * exists only from API 28.
 */
package compat

import android.media.Ringtone
import android.os.Build
import androidx.annotation.RequiresApi

/** Ringtone settings of the reminder screen that need Android P: the sound repeats until stopped. */
object RingtoneCompat {
    @RequiresApi(Build.VERSION_CODES.P)
    fun configure(ringtone: Ringtone) {
        ringtone.isLooping = true
    }
}
