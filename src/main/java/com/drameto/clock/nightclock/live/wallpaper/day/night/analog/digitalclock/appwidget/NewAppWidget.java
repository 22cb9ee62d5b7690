/*
 * Draws this provider's widgets with the current date and handles their taps itself. onUpdate
 * rebuilds the views field for each widget id, writes the date, and points the tap at a
 * "WIDGET_CLICKED" broadcast addressed to this same class. It then pushes the views to
 * AppWidgetManager. onReceive lets the base provider dispatch system widget broadcasts, then
 * starts Texttospeech_service for the tap action only.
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

import compat.ThemeResources;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.Texttospeech_service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import runtime.Intrinsics;

/**
 * Implementation of App Widget functionality.
 */
public final class NewAppWidget extends AppWidgetProvider {

  /**
   * Overwritten for each widget id in onUpdate, so after the loop it holds only the views of the
   * last id.
   */
  public RemoteViews views;

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
    Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
    Intrinsics.checkNotNullParameter(iArr, "appWidgetIds");
    int length = iArr.length;
    int i = 0;

    while (i < length) {
      int i2 = iArr[i];
      i++;

      // A null context skips every id and leaves those widgets unchanged.
      if (context != null) {

        this.views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        Calendar instance = Calendar.getInstance();
        // Printed to standard output rather than to Log.
        System.out.println((Object) Intrinsics.stringPlus("Current time => ", instance.getTime()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm ss");
        simpleDateFormat.format(instance.getTime());

        Date time = Calendar.getInstance().getTime();
        // The pattern ends in a space, so the date text carries a trailing space after the year.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd-yyyy ");
        String formattedDate2 = simpleDateFormat2.format(time);
        RemoteViews remoteViews2 = this.views;
        if (remoteViews2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("views");
          throw null;
        }

        remoteViews2.setTextViewText(R.id.date, formattedDate2);
        // Addressed to this class, so the tap comes back to onReceive below.
        Intent intent = new Intent(context, NewAppWidget.class);
        intent.setAction("WIDGET_CLICKED");
        // The widget id as request code keeps one distinct PendingIntent per widget; 67108864 is
        // PendingIntent.FLAG_IMMUTABLE.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, i2, intent, 67108864);
        RemoteViews remoteViews = this.views;
        if (remoteViews == null) {
          Intrinsics.throwUninitializedPropertyAccessException("views");
          throw null;
        }
        remoteViews.setOnClickPendingIntent(R.id.widget_layout, broadcast);
        RemoteViews remoteViews4 = this.views;
        if (remoteViews4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("views");
          throw null;
        }
        appWidgetManager.updateAppWidget(i2, remoteViews4);
      }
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
    // Base call first, so standard widget broadcasts still reach onUpdate and the other callbacks.
    super.onReceive(context, intent);
    if (intent == null) {
      return;
    }

    try {
      if (!Intrinsics.areEqual(intent.getAction(), "WIDGET_CLICKED")) {
        return;
      }

      Intent intent2 = new Intent(context, Texttospeech_service.class);

      try {
        if (Build.VERSION.SDK_INT>=26) {
          // On API 26 and up a null context returns without logging; below 26 it falls through to
          // the log.
          if(context==null){
            return;
          }

          ThemeResources.startForegroundService(context, intent2);

        }else if(Build.VERSION.SDK_INT<26){

          if(context!=null){
            context.startService(intent2);
          }

        }

        Log.d("Receiver", "Called");
      } catch (Exception e) {
        // Any failure to start the service, including the IllegalStateException thrown for
        // background starts, is caught here, so the outer catch only covers the lines before this
        // inner try.
        e.printStackTrace();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }
}
