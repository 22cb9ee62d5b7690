/*
 * Ties WidgetService to whether any ClockWidget is placed. Enabling the first widget, and every
 * update, starts the service if it is not running and turns updates on through ServiceHelper.
 * Disabling the last widget cancels notification 1661, stops the service and turns updates off.
 * WidgetService.showingNotification is set true on disable and false after a successful enable.
 * Each ServiceHelper from getInstance gets its context field set before use, because stopping the
 * service reads that field.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.appwidget;

import android.annotation.SuppressLint;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.WidgetService;

import helper.ServiceHelper;

/**
 * The class provides the widget and includes methods for enabling and disabling widget updates.
 */
public class ClockWidget extends AppWidgetProvider {

  @SuppressLint({"WrongConstant"})
  @Override
  public void onDisabled(Context context) {
    // Set first, so the flag changes even if a later step throws.
    WidgetService.showingNotification = true;
    Log.e("disable", "service");
    ((NotificationManager) context.getSystemService(
        Context.NOTIFICATION_SERVICE)).cancel(1661);

    // The service is stopped only after prepareStop and a second running check, so a service that
    // ended during prepareStop is not stopped again.
    ServiceHelper helper = ServiceHelper.getInstance();
    helper.context = context;
    if (helper.isServiceRunning(
        WidgetService.class)) {
      ServiceHelper serviceHelper =
          ServiceHelper.getInstance();
      serviceHelper.context = context;
      serviceHelper.prepareStop();
      if (serviceHelper.isServiceRunning(WidgetService.class)) {
        Context context2 = serviceHelper.context;
        context2.stopService(new Intent(context2, WidgetService.class));
      }
    }

    ServiceHelper disableHelper = ServiceHelper.getInstance();
    disableHelper.context = context;
    // Runs whether or not the service was running.
    disableHelper.disableUpdates();
    super.onDisabled(context);
  }

  @Override
  public void onEnabled(Context context) {
    // ForegroundServiceStartNotAllowedException exists only from API 31, so older versions take
    // the branch that catches Exception; apart from that, both branches do the same steps.
    if (Build.VERSION.SDK_INT >= 31) {
      try {
        Log.e("Enable", "service");
        ServiceHelper serviceHelper =
            ServiceHelper.getInstance();
        serviceHelper.context = context;

        if (!serviceHelper.isServiceRunning(
            WidgetService.class)) {
          ServiceHelper startHelper = ServiceHelper.getInstance();
          startHelper.context = context;
          startHelper.startService(WidgetService.class);
        }

        ServiceHelper enableHelper = ServiceHelper.getInstance();
        enableHelper.context = context;
        enableHelper.enableUpdates();
        // Reached only if starting and enabling did not throw; on API 31 and up, exception types
        // other than the caught one propagate out of onEnabled.
        WidgetService.showingNotification = false;
      } catch (ForegroundServiceStartNotAllowedException e) {
        e.printStackTrace();
      }
    }
    else
    {
      try {
        Log.e("Enable", "service");
        ServiceHelper serviceHelper =
            ServiceHelper.getInstance();
        serviceHelper.context = context;

        if (!serviceHelper.isServiceRunning(
            WidgetService.class)) {
          ServiceHelper startHelper = ServiceHelper.getInstance();
          startHelper.context = context;
          startHelper.startService(WidgetService.class);
        }

        ServiceHelper enableHelper = ServiceHelper.getInstance();
        enableHelper.context = context;
        enableHelper.enableUpdates();
        WidgetService.showingNotification = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    super.onEnabled(context);
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int appWidgetIds[]) {
    for (int appWidgetId : appWidgetIds) {
    }

    try {
      ServiceHelper serviceHelper = ServiceHelper.getInstance();
      serviceHelper.context = context;
      if (!serviceHelper.isServiceRunning(
          WidgetService.class)) {
        ServiceHelper startHelper = ServiceHelper.getInstance();
        startHelper.context = context;
        startHelper.startService(WidgetService.class);
      }
    } catch (ForegroundServiceStartNotAllowedException e) {
      e.printStackTrace();
    }

    // Updates are enabled even if starting the service threw, since this call sits outside the
    // try.
    ServiceHelper enableHelper = ServiceHelper.getInstance();
    enableHelper.context = context;
    enableHelper.enableUpdates();
    super.onUpdate(context, appWidgetManager, appWidgetIds);
  }

  @Override
  public void onDeleted(Context context, int[] appWidgetIds) {
    // Nothing is torn down here; the system calls onDisabled once the last instance of this widget
    // is removed.
    Log.e("delete", "service");
    super.onDeleted(context, appWidgetIds);
  }
}
