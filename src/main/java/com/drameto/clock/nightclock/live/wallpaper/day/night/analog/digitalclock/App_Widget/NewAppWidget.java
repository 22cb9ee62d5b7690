/*
 * Home-screen widget provider that shows the current time and date and the locality name of the
 * last GPS fix, and starts a text-to-speech service when the widget is tapped. onUpdate passes
 * each widget id to updateWidget. updateWidget fills a fresh RemoteViews, attaches a click
 * broadcast with action WIDGET_CLICKED addressed back to this class, and pushes the views to the
 * widget. onReceive catches that broadcast, starts the service, and uses the isClickHandled flag,
 * cleared by a Handler after two seconds, to drop repeated taps.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.App_Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service.Texttospeech_service;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.Utils.AppLocationService;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.CancelClickListener;
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.dialogs.SettingsClickListener;

import androidx.appcompat.app.AlertDialog;


import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementation of App Widget functionality.
 */
public final class NewAppWidget extends AppWidgetProvider {

    /**
     * Recreated on every updateWidget call, so it only lives for one widget update.
     */
    public AppLocationService locationService;
    /**
     * Overwritten for each widget id, so after the onUpdate loop this field and lastLocation hold
     * the values of the last id handled.
     */
    public RemoteViews views;
    public Location lastLocation;
    /**
     * Instance state set by a tap and cleared two seconds later; while it is true, further
     * WIDGET_CLICKED broadcasts are ignored.
     */
    public boolean isClickHandled = false;

    public final void updateWidget(Context context, AppWidgetManager appWidgetManager, int id) {
        views = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        this.locationService = new AppLocationService(context);

        // Both calendars read the current moment; the time text comes from c and the date text
        // from cal, so a time of 9:05 pm shows as 21:05.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Calendar cal = Calendar.getInstance();
        Date date = cal.getTime();
        String formattedTime = df.format(c.getTime());
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String dayOfTheWeek = dateFormat.format(date);

        views.setTextViewText(R.id.current_time,formattedTime );
        views.setTextViewText(R.id.date,dayOfTheWeek);

        // A null fix sends control to the settings dialog instead of geocoding, and the appname
        // view then keeps whatever text the layout gives it.
        this.lastLocation = this.locationService.getLocation("gps");
        if (this.lastLocation != null) {


            double latitude = this.lastLocation.getLatitude();
            double longitude = this.lastLocation.getLongitude();
            List<Address> addresses = null;
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());


            try {
                // A maximum of one result is requested, so only the first match's locality is
                // shown; that locality can itself be null.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null) {
                    Log.e("adreesss", addresses.toString());
                    if (addresses.size() > 0) {
                        String address = addresses.get(0).getLocality();
                        views.setTextViewText(R.id.appname, address);
                    }
                }
            } catch (IOException e) {
                // An IOException leaves addresses null and the appname text unchanged, but the
                // update still goes on unless assertions are enabled.
                e.printStackTrace();
            }

            boolean hasAddresses = addresses != null;
            // With assertions enabled, a null address list ends the update with an AssertionError, also
            // after an IOException.
            if (NewAppWidget.class.desiredAssertionStatus() && !hasAddresses) {
                String message = "Assertion failed";
                throw new AssertionError(message);
            }
        } else {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("SETTINGS");
                builder.setMessage("Enable Location Provider! Go to settings menu?");
                builder.setPositiveButton("Settings", new SettingsClickListener(context));
                builder.setNegativeButton("Cancel", CancelClickListener.INSTANCE);
                // A receiver's context has no window token, so the dialog may fail to show there
                // (IllegalStateException or BadTokenException); the failure is ignored so the
                // widget still gets updated below.
                builder.show();
            } catch (IllegalStateException | WindowManager.BadTokenException ignored) {
            }
        }


        // The action string must match the check in onReceive, or taps do nothing.
        Intent intentclick = new Intent(context, NewAppWidget.class);
        intentclick.setAction("WIDGET_CLICKED");
        // Using the widget id as the request code gives each widget its own PendingIntent;
        // FLAG_UPDATE_CURRENT refreshes an existing one instead of creating a duplicate.
        PendingIntent pendingIntenttwo = PendingIntent.getBroadcast(context, id, intentclick, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_layout, pendingIntenttwo);

        // Reached from both the location branch and the dialog branch, so the time, date and click
        // handler are applied even without a location.
        appWidgetManager.updateAppWidget(id, views);
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // A null context skips every id, leaving all widgets un-updated.
            if (context != null) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called first so that the standard widget broadcasts still reach onUpdate; only the
        // custom click action is handled below.
        super.onReceive(context, intent);
        if (intent != null && "WIDGET_CLICKED".equals(intent.getAction())) {


            if (isClickHandled) return;
                isClickHandled = true;

            // From Android O on, a service started from the background must use
            // startForegroundService, and that service is then expected to call startForeground
            // promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                Intent zyyntent = new Intent(context, Texttospeech_service.class);
                if (context != null) {
                    context.startForegroundService(zyyntent);
                }


            } else {
                if (context != null) {
                    context.startService(new Intent(context, Texttospeech_service.class));
                }
            }
            Log.d("Receiver", "Called");
            // The no-argument Handler posts to the current thread's looper, which is the main
            // thread for a receiver; the flag reopens 2000 ms after a tap.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    isClickHandled = false;

                }
            }, 2000L);

        }
    }


}
