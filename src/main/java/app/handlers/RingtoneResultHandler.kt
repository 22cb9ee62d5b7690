/*
 * Handles the ringtone picker's result. It checks the result code and reads the picked URI from
 * the returned intent, then stores the URI and shows it on the editor's sound row.
 */
package app.handlers

import android.app.Activity
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import androidx.activity.result.ActivityResult
import app.binding.AlarmEditorBinding
import app.util2.ResultLauncher

/**
 * The alarm editor's ringtone picker result (written from its caller): the picked ringtone's URI is
 * kept as "selectedUri" (the picker's next preselection) and shown as the alarm's sound, which is
 * saved as the alarm's sound URI.
 */
class RingtoneResultHandler(
    private val sharedPreferences: SharedPreferences?,
    private val binding: AlarmEditorBinding,
) : ResultLauncher.ResultCallback<ActivityResult> {
    override fun onResult(result: ActivityResult) {
        // A cancelled picker leaves both the preference and the shown sound as they were.
        if (result.resultCode != Activity.RESULT_OK) return
        // The picker returns no URI when the user picks silence, and then nothing changes.
        val uri = result.data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) ?: return
        // With no preferences the URI is not stored, but it is still shown on the next line.
        sharedPreferences?.edit()?.putString("selectedUri", uri.toString())?.apply()
        binding.soundName.text = uri.toString()
    }
}
