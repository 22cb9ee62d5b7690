/*
 * Raises user-facing alerts for two broadcast actions. For the alarm action it either posts a
 * notification that opens Alert (API 29 and up) or starts Alert directly. For the notify action it
 * posts a reminder notification that opens MainHomeActivity and then stops NotifyService. Both
 * notification paths read the same ReminderTitle entry from the mypref preferences, make sure
 * their channel exists on API 26 and up, and build through NotificationBuilder with an immutable
 * PendingIntent.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadCastReceiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import notification.NotificationBuilder;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.MainHomeActivity;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.NotifyService;

import runtime.Intrinsics;

/**
 * Has no fields, so each broadcast is handled by onReceive alone and nothing carries over between
 * calls.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    /**
     * Posts notification 8701 on channel defaultAlarm and then stops NotifyService. If the
     * notification service lookup does not yield a NotificationManager, nothing is posted and the
     * service keeps running.
     */
    public final void showReminderNotification(Context context) {
        Log.d("receivable", "onReceive: ");
        Context context2 = context;
        SharedPreferences preferences = context2.getSharedPreferences("mypref", 0);
        // Falls back to "No name defined" when no title is stored, so the builder always receives
        // a non-null string.
        String string = preferences.getString("ReminderTitle", "No name defined");

        Object systemService = context.getSystemService("notification");

        NotificationManager notificationManager = null;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        }
        if (notificationManager != null) {
            // Channels exist only from API 26. Creating a channel whose id already exists does not
            // add a second one, so repeating this on every broadcast is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("defaultAlarm", "defaultAlarm", NotificationManager.IMPORTANCE_DEFAULT));
            }


            Intent notificationIntent = new Intent(context, MainHomeActivity.class);
            // NEW_TASK is needed because onReceive passes the application context, which has no
            // activity task of its own.
            notificationIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK);

            // FLAG_IMMUTABLE keeps the launch intent from being changed by whoever fires it, and
            // API 31 and up require an explicit mutability flag.
            int flag = PendingIntent.FLAG_IMMUTABLE;


            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, flag);

            NotificationBuilder b = new NotificationBuilder(context, "defaultAlarm");
            b.q.icon = R.drawable.ic_notification;
            b.d(string);
            b.c("Tap to start the application");
            b.g = pendingNotificationIntent;
            b.e(Notification.FLAG_AUTO_CANCEL, true);


            // With a fixed id, a later reminder replaces the earlier one instead of stacking. The
            // id differs from the alarm id 9010, so the two kinds can be shown together.
            notificationManager.notify(8701, b.a());
            context.stopService(new Intent(context, NotifyService.class));

        }
    }


    /**
     * Posts notification 9010 on channel alarmReceived, and tapping it opens Alert. Returns early,
     * posting nothing, when no NotificationManager is available.
     */
    @SuppressLint("WrongConstant")
    public final void showAlarmNotification(Context context) {

        Object systemService = context.getSystemService("notification");
        NotificationManager notificationManager = null;
        if (systemService instanceof NotificationManager) {
            notificationManager = (NotificationManager) systemService;
        }
        if (notificationManager == null) {
            return;
        }

        Context context2 = context;
        SharedPreferences preferences = context2.getSharedPreferences("mypref", 0);
        String string = preferences.getString("ReminderTitle", "No name defined");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel("alarmReceived", "alarmReceived", NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent notificationIntent = new Intent(context, Alert.class);
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // setFlags replaces every flag set before it, so the intent carries only SINGLE_TOP and
        // CLEAR_TOP.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flag = PendingIntent.FLAG_IMMUTABLE;


        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(
                context, 0, notificationIntent, flag);

        NotificationBuilder b = new NotificationBuilder(context, "alarmReceived");
        b.q.icon = R.drawable.ic_notification;
        b.d(string);
        b.c("Tap to start the application");
        b.g = pendingNotificationIntent;
        b.e(Notification.FLAG_AUTO_CANCEL, true);
        b.n = Notification.PRIORITY_HIGH;
        b.e(Notification.FLAG_ONGOING_EVENT, true);

        // This id is separate from the reminder's 8701, so posting an alarm does not replace a
        // reminder.
        notificationManager.notify(9010, b.a());

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These checks throw when either argument is null, before any action is read.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        try {
            String action = intent.getAction();

            // A null action, or any action other than the two checked here, falls through and does
            // nothing.
            if (action != null) {
                if (Intrinsics.areEqual(action, "BROADCAST_ACTION_ALRAM")) {
                    Log.d("receivervalue", "onReceive: ");
                    // From API 29 the alarm is shown as a notification that opens Alert on tap.
                    // Earlier versions launch Alert immediately.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        showAlarmNotification(applicationContext);
                    } else {
                        Context applicationContext = context.getApplicationContext();
                        // NEW_TASK is required because the activity is started from the
                        // application context, not from an activity.
                        Intent alert = new Intent(context, Alert.class);
                        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(alert);
                    }
                } else if (Intrinsics.areEqual(action, "BROADCAST_ACTION_NOTIFY")) {
                    Log.d("receivervalue", "onReceive: Notify me ");
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                    showReminderNotification(applicationContext);
                }
            }
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
    }
}
