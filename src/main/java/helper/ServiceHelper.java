/*
 * Keeps one process-wide instance whose public context every method reads, so any call made while
 * the context is null throws NullPointerException. It checks whether a service is running by class
 * name and starts it as a foreground service. A repeating, inexact RTC alarm broadcasts
 * APPWIDGET_UPDATE to ClockWidget. Stopping goes prepareStop and then release, so the alarm is
 * cancelled while the context is still set and only then is the reference dropped.
 */
package helper;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.appwidget.ClockWidget;

/**
 * Starts and checks the clock widget's service (service/WidgetService) and schedules the widget's
 * update broadcast, which starts the service again should the system have stopped it. One shared
 * instance; its callers set context before each call.
 */
public final class ServiceHelper {
    /**
     * Built eagerly at class load, so getInstance never returns null.
     */
    private static final ServiceHelper INSTANCE = new ServiceHelper();
    private static final long UPDATE_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;

    /**
     * The last assigned context wins; one shared field means concurrent callers see each other's
     * context.
     */
    public Context context;

    private ServiceHelper() {
    }

    public static ServiceHelper getInstance() {
        return INSTANCE;
    }

    public boolean isServiceRunning(Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // From Android O this lists only the caller's own services, which is enough to find one of
        // this app's; Integer.MAX_VALUE removes the limit on results.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so a service with the same simple name in
            // another package does not match.
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Starts the service in the foreground (it posts its notification at once). */
    public void startService(Class<?> service) {
        // From Android O, the started service must call startForeground within a few seconds or
        // the system stops it.
        ContextCompat.startForegroundService(context, new Intent(context, service));
    }

    /** Sends the clock widget an update broadcast every fifteen minutes. */
    public void enableUpdates() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first broadcast comes one interval after now and then every fifteen minutes. Inexact
        // lets the system batch it, and RTC does not wake a sleeping device.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + UPDATE_INTERVAL, UPDATE_INTERVAL, updateIntent());
    }

    /**
     * The alarm is found through an equal PendingIntent; action and component match while extras
     * are not compared, so cancelling works even if the widget ids changed since scheduling.
     */
    public void disableUpdates() {
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(updateIntent());
    }

    /** Before the service is stopped: no update broadcast may start it again. */
    public void prepareStop() {
        disableUpdates();
    }

    /** Lets go of the context once the service is done. */
    public void release() {
        context = null;
    }

    private PendingIntent updateIntent() {
        // Widget ids are read at call time; with no widget placed, the array is empty.
        ComponentName widget = new ComponentName(context, ClockWidget.class);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(widget);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(widget));
        // Request code 0 with FLAG_UPDATE_CURRENT means every call yields the same PendingIntent
        // with its extras replaced by the latest ids; FLAG_IMMUTABLE is required when targeting
        // Android 12.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
