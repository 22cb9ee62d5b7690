/*
 * Waits for TextToSpeech to finish starting, then speaks the given text once through the engine
 * held in the service's tts field.
 */
package speech

import android.speech.tts.TextToSpeech
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen

/** Speaks the text through the service's TextToSpeech once that engine reports it is ready. */
class SpeechInitListener(val service: ServiceLockScreen, val text: String) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        // Any other status speaks nothing; QUEUE_FLUSH cuts off whatever the engine still had
        // queued.
        if (status == TextToSpeech.SUCCESS) {
            service.tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speak_time")
        }
    }
}
