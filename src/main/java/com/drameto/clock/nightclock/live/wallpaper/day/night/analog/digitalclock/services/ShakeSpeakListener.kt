/*
 * Speaks the time on every second shake: the lock screen's shared counter counts shakes and resets
 * at two. isSpeaking is then set, and a new TextToSpeech is created with a SpeechInitListener
 * carrying text such as "The Time is 07:05 PM".
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.speech.tts.TextToSpeech
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import speech.SpeechInitListener

class ShakeSpeakListener(val screen: ServiceLockScreen) : ShakeDetector.ShakeCallback {
    override fun onShake() {
        screen.counter++
        if (screen.counter == 2) {
            Log.e("ServiceLockScreen", "startMotionDetected: ")
            screen.counter = 0
            try {
                // "hh" with "aa" gives a 12-hour time with AM/PM, and Locale.US keeps those
                // markers in English.
                val simpleDateFormat = SimpleDateFormat("hh:mm aa", Locale.US)
                val time = simpleDateFormat.format(Date())
                val textToSpeak = "The Time is $time"
                screen.isSpeaking = true
                screen.tts = TextToSpeech(screen, SpeechInitListener(screen, textToSpeak))
            } catch (exception: Exception) {
                Log.e("TAG", "handleShakeEvent: mine " + exception.message)
            }
        }
    }
}
