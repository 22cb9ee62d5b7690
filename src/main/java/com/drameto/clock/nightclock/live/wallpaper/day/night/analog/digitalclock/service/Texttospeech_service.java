/*
 * A foreground service that speaks the current time aloud in English each time it is started.
 * onCreate enters the foreground with a notification on channel "channelTTS". onStartCommand turns
 * the hour and minute into a sentence through the NumberWords.words lookup and keeps it in
 * announcement. When the engine calls onInit, English is set and that sentence is spoken unless
 * the language is missing or unsupported. onDestroy shuts the engine down and removes the
 * notification.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import speaking.NumberWords;

public final class Texttospeech_service extends Service implements TextToSpeech.OnInitListener {
    public TextToSpeech tts;
    /** The sentence of the last start, spoken once the engine reports that it is ready. */
    private String announcement;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channelTTS", "TTS_Service", NotificationManager.IMPORTANCE_DEFAULT);
            Object systemService = getSystemService(Context.NOTIFICATION_SERVICE);
            Objects.requireNonNull(systemService);
            ((NotificationManager) systemService).createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channelTTS");
        builder.setContentTitle("");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentText("");
        Notification notification = builder.build();
        // The notification carries a small icon so it is valid for startForeground, and id 1818
        // keeps it apart from the other services' 1010 and 1077.
        startForeground(1818, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new TextToSpeech is made on every start, and the one of an earlier start is shut down;
        // the language is set and the time spoken in onInit, once the engine is ready.
        if (this.tts != null) {
            this.tts.shutdown();
        }
        this.tts = new TextToSpeech(this, this);
        Calendar instance = Calendar.getInstance();
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        int minute = instance.get(Calendar.MINUTE);
        Object numberWords = NumberWords.words;
        String time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
        String spokenTime;
        // Only exactly 00:00 and 12:00 get fixed words; every other minute goes through the word
        // lookup below.
        if (time.equals("00:00")) {
            spokenTime = "midnight";
        } else if (time.equals("12:00")) {
            spokenTime = "midday";
        } else {
            String[] parts = time.split(":");
            String hourText = parts[0];
            String minuteText = parts[1];
            int parsedHour = Integer.parseInt(hourText);
            // Hours 0 to 11 give morning, 12 to 17 afternoon and 18 to 23 evening; for example 14
            // gives afternoon and 20 gives evening.
            String partOfDay = (parsedHour <= 11 || parsedHour >= 18) ? (parsedHour < 18 || parsedHour > 23) ? "morning" : "evening" : "afternoon";
            int parsedMinute = Integer.parseInt(minuteText);
            // Minutes above 19 are spoken as tens followed by units
            int minuteUnits;
            if (parsedMinute > 19) {
                // Example: minute 35 gives units 5 and tens 30, while minute 20 gives units 0 and
                // stays 20.
                minuteUnits = parsedMinute % 10;
                parsedMinute -= minuteUnits;
            } else {
                minuteUnits = 0;
            }
            // Hours above 12 are looked up as their twelve-hour value, so 14 uses the key "2",
            // while 0 and 12 are looked up unchanged.
            String hourWord = (String) NumberWords.words.get(String.valueOf(parsedHour > 12 ? parsedHour - 12 : parsedHour));
            String separator = "";
            String unitsWord;
            if (minuteUnits != 0) {
                unitsWord = (String) NumberWords.words.get(String.valueOf(minuteUnits));
            } else {
                unitsWord = "";
            }
            String minuteWords;
            if (parsedMinute > 0) {
                minuteWords = (String) NumberWords.words.get(String.valueOf(parsedMinute));
            } else {
                minuteWords = "";
            }
            // The units word is appended after the tens word only when it has more than one
            // character, so minute 35 becomes the "30" entry, a space, then the "5" entry.
            if (unitsWord.length() > 1) {
                minuteWords = minuteWords + " " + unitsWord;
            }
            StringBuilder sentence = new StringBuilder();
            sentence.append(hourWord);
            // Minutes 1 to 9 get " o " between hour and minute, so 9:05 reads as the "9" entry, "
            // o ", the "5" entry and " in the morning". At minute 0 the minute words are empty, so
            // no separator is added.
            if (parsedMinute < 10 && parsedMinute > 0) {
                separator = " o ";
            } else if (minuteWords.length() > 0) {
                separator = " ";
            }
            sentence.append(separator);
            sentence.append(minuteWords);
            sentence.append(" in the ");
            sentence.append(partOfDay);
            spokenTime = sentence.toString();
        }
        announcement = "The Time is " + spokenTime;
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        TextToSpeech textToSpeech = this.tts;
        // The engine is shut down whether it is still speaking or idle, which releases its
        // connection.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        TextToSpeech textToSpeech = this.tts;
        Integer language = textToSpeech.setLanguage(Locale.ENGLISH);
        // The values -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED; any
        // other result, including a null one, leads to speech.
        if ((language == null || language.intValue() != -1) && (language == null || language.intValue() != -2)) {
            // Queue mode 0 is QUEUE_FLUSH, so anything still queued on this engine is dropped in
            // favour of the announcement.
            textToSpeech.speak(announcement, 0, null);
            Log.e("click", "click");
        }
    }
}
