/*
 * Draws this provider's widgets with the current date and turns widget taps into a broadcast that
 * starts the text-to-speech service. onUpdate builds views for each widget id, writes the date,
 * attaches a tap PendingIntent and pushes the views to AppWidgetManager. onReceive first lets the
 * base provider dispatch system widget broadcasts. It then reacts only to the "WIDGET_CLICKED"
 * action, by starting Texttospeech_service.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.App_Widget.NewAppWidget;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.Texttospeech_service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implementation of App Widget functionality.
 */
public final class Analog_widget extends AppWidgetProvider {

    /**
     * Each widget id gets its own RemoteViews; an empty id array updates nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(iArr, "appWidgetIds");
        int length = iArr.length;
        int i = 0;
        while (i < length) {
            int i2 = iArr[i];
            i++;
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.analog_widget);
            Calendar instance = Calendar.getInstance();
            new SimpleDateFormat("HH:mm").format(instance.getTime());
            Date time = Calendar.getInstance().getTime();
            // Month, day and four-digit year joined by hyphens, month first, using the default
            // locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
            remoteViews.setTextViewText(R.id.date, simpleDateFormat.format(time));
            // The click broadcast goes to App_Widget/NewAppWidget, not to this class, so that receiver
            // handles taps on this widget.
            Intent intent = new Intent(context, NewAppWidget.class);
            intent.setAction("WIDGET_CLICKED");
            // Using the widget id as the request code keeps one distinct PendingIntent per widget;
            // 67108864 is PendingIntent.FLAG_IMMUTABLE.
            remoteViews.setOnClickPendingIntent(R.id.widget_layout, PendingIntent.getBroadcast(context, i2, intent, 67108864));
            appWidgetManager.updateAppWidget(i2, remoteViews);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling the base first keeps the standard update, enable and disable broadcasts flowing
        // to the methods above.
        super.onReceive(context, intent);
        if (intent != null) {
            try {
                if (!Intrinsics.areEqual(intent.getAction(), "WIDGET_CLICKED")) {
                    return;
                }

                Intent intent2 = new Intent(context, Texttospeech_service.class);
                // From API 26 a service started while the app is in the background must be started
                // as a foreground service, and that service then has to call startForeground
                // itself.
                if (Build.VERSION.SDK_INT >= 26) {
                  if(context==null){
                      return;

                  }
                    ContextCompat.startForegroundService(context, intent2);
                } else if (context != null) {
                    context.startService(intent2);
                }

                Log.d("Receiver", "Called");
            } catch (IllegalStateException e) {
                // Starting a service when the app is not allowed to, such as startService from the
                // background on API 26 and up, throws IllegalStateException; it is printed and the
                // tap is dropped.
                e.printStackTrace();
        }
        }
    }
}
