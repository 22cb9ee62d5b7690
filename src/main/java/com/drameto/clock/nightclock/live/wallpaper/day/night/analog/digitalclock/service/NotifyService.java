/*
 * A foreground service that, on each start, schedules a one-shot wakeup alarm at the
 * epoch-millisecond time saved under "timemilli" in the "mypref" preferences. The alarm broadcasts
 * the action BROADCAST_ACTION_NOTIFY to AlarmReceiver. onCreate registers the notification channel
 * and enters the foreground before any start request is handled. onStartCommand then reads the
 * saved time and sets the alarm, and onDestroy removes the foreground notification; the service
 * cannot be bound.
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

import compat.NotificationBuilder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver.AlarmReceiver;

public class NotifyService extends Service {

    public NotifyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Channels exist only from Android O; the builder below uses the same id "SNC_Service", so
        // the two strings must stay equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel("SNC_Service", "NotService", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            manager.createNotificationChannel(chan);}


            NotificationBuilder builder = new NotificationBuilder(this, "SNC_Service");

        builder.setContentTitle("");
            builder.setContentText("");
            Notification notification = builder.build();

            startForeground(1010, notification);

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
        // Defaults to 0 when nothing was saved, and AlarmManager fires a wall-clock time in the
        // past at once.
        long secmillisecond = themetype.getLong("timemilli",0);

        AlarmManager alarmMgr;
        PendingIntent alarmIntent;

        alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent new_intent = new Intent(NotifyService.this, AlarmReceiver.class);
        new_intent.setAction("BROADCAST_ACTION_NOTIFY");
        // The request code is the current time cut down to an int, so each start makes a distinct
        // PendingIntent and an alarm set by an earlier start is not replaced.
        alarmIntent = PendingIntent.getBroadcast(NotifyService.this, (int) System.currentTimeMillis(), new_intent, PendingIntent.FLAG_IMMUTABLE);

        if (alarmMgr != null) {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, secmillisecond, alarmIntent);
        }
        return START_NOT_STICKY;
    }
}
