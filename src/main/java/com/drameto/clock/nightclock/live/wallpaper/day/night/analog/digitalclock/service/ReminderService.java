/*
 * A foreground service that, on each start, schedules a one-shot wakeup alarm broadcasting
 * BROADCAST_ACTION_ALRAM to AlarmReceiver. The alarm time is read from the same "timemilli" entry
 * in "mypref" that NotifyService uses, so whichever value was saved last drives both services.
 * onCreate sets up channel "my_channel_01" and goes to the foreground before onStartCommand logs
 * the time and sets the alarm. onDestroy removes the notification, and binding is not supported.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import compat.NotificationBuilder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.AlarmReceiver;

public class ReminderService extends Service {

    public ReminderService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder below must use this same channel id; notification id 1077 keeps this
            // service's foreground notification apart from NotifyService's 1010.
            NotificationChannel chan = new NotificationChannel("my_channel_01", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(chan);
        }

            NotificationBuilder builder = new NotificationBuilder(this, "my_channel_01");
        builder.setContentTitle("");
            builder.setContentText("");
            Notification notification = builder.build();

            startForeground(1077, notification);

    }

    @Override
    public void onDestroy() {
        stopForeground(true);

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        SharedPreferences themetype = getSharedPreferences("mypref", 0);
        // Defaults to 0 when nothing was saved, which AlarmManager treats as a past time and fires
        // immediately.
        long millisecond = themetype.getLong("timemilli",0);

        Log.e("millisecond",""+millisecond);

        AlarmManager alarmMgr;
        PendingIntent alarmIntent;

        alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent new_intent = new Intent(ReminderService.this, AlarmReceiver.class);
        new_intent.setAction("BROADCAST_ACTION_ALRAM");
        // A request code taken from the clock gives every start its own PendingIntent, so earlier
        // alarms stay scheduled alongside the new one.
        alarmIntent = PendingIntent.getBroadcast(ReminderService.this, (int) System.currentTimeMillis(), new_intent, PendingIntent.FLAG_IMMUTABLE);

        if (alarmMgr != null) {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, millisecond, alarmIntent);
        }
        // If the system kills the process the service is not recreated, so the alarm is set only
        // on explicit starts.
        return START_NOT_STICKY;
    }



}
