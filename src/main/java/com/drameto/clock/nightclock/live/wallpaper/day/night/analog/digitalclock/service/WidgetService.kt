/*
 * Keeps a home-screen clock widget current by drawing a ClockView into a bitmap once a second and
 * pushing it to the ClockWidget provider. onStartCommand creates the view, loads the default
 * shared preferences and starts a Timer. On each tick, the timer's UpdateTask re-reads the style
 * settings, sizes the view to the screen width, renders it and calls updateAppWidget with a tap
 * intent. The fields are written on the timer thread and replaced on the main thread by each start
 * command. onCreate puts the service in the foreground, and onDestroy cancels the timer.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.appwidget.ClockWidget

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import clock.ClockView

import helper.ServiceHelper

class WidgetService : Service() {
    /**
     * Replaced on every start command and cancelled in onDestroy.
     */
    var timer: Timer? = null
    var clockView: ClockView? = null
    var secondColor = 0
    var minuteColor = 0
    var hourColor = 0
    var shape: String? = null
    var use24Hour = false
    var size = 0
    var widgetSize = 0
    var showSeconds = false
    var showDate = false
    var showDay = false
    var showMonth = false
    var font: String? = null
    var digital = false
    var shadow = false
    /**
     * Assigned only inside UpdateTask.run, so reading it before the first tick throws.
     */
    lateinit var paint: Paint
    /**
     * Must be set before the timer is scheduled, because run reads it on the first tick at delay
     * 0.
     */
    lateinit var preferences: SharedPreferences

    inner class WidgetBinder : Binder()

    /**
     * WidgetBinder has no members, so a bound client gets a connection and nothing more.
     */
    val binder: IBinder = WidgetBinder()

    /**
     * Runs on the Timer's background thread, not the main thread.
     */
    inner class UpdateTask : TimerTask()
    {
        @SuppressLint(
            "WrongConstant",
            "RestrictedApi"
        )
        override fun run() {
            // A fresh RemoteViews is built on each tick, so each update replaces the whole widget
            // layout.
            val views = RemoteViews(packageName, R.layout.preview)
            // Settings are re-read on every tick, so a change shows up within about one second
            // without restarting the service.
            showSeconds = (preferences.getBoolean("displayHandSec", true))

            showDate = preferences.getBoolean("date", true)

            showDay = preferences.getBoolean("day", true)

            showMonth = preferences.getBoolean("month", true)

            digital = preferences.getBoolean("digi", true)

            shadow = preferences.getBoolean("shadow", true)

                use24Hour = preferences.getBoolean("24h", true)

                size =  preferences.getInt("size", 8)

                font = preferences.getString("font", "1")

                shape = preferences.getString("shape","1")

                 secondColor =  preferences.getInt("seccolor", Color.RED)
                 minuteColor =  preferences.getInt("min", Color.WHITE)
                 hourColor =  preferences.getInt("h", Color.WHITE)

                 paint =  Paint()
                paint.apply {
                    setAntiAlias(true)
                    style = Paint.Style.STROKE
                    strokeWidth = 5f
                }
            // Only shape "1", which is also the default, gives a rectangular clock.
            val isRect : Boolean = shape == "1"

            val displayMetrics: DisplayMetrics = DisplayMetrics()
            val mWindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager.getDefaultDisplay().getMetrics(displayMetrics)
            // The bitmap is a square as wide as the screen in its current orientation. At 1080
            // pixels, ARGB_8888 uses 1080 × 1080 × 4 = 4,665,600 bytes per tick.
            widgetSize = displayMetrics.widthPixels
            val width: Int = displayMetrics.widthPixels
            if(clockView != null ) {
                clockView?.hourColor = hourColor
                clockView?.is24Hour = use24Hour
                // For a 1080-pixel width, both centre coordinates are 540f.
                clockView?.centerX = (width / 2).toFloat()
                clockView?.shadow = shadow
                clockView?.digital = digital
                clockView?.centerY = (width / 2).toFloat()
                clockView?.paint = paint
                // With the default size 8 and a width of 1080: (9 / 11.0 × 1080) = 883.6, which
                // truncates to 883, then 883 / 2 = 441. With size 10 the radius is exactly half
                // the width.
                clockView?.radius = ((size + 1) / 11.0f * width).toInt() / 2
                clockView?.showSeconds = showSeconds
                clockView?.showDate = showDate
                clockView?.showDay = showDay
                clockView?.showMonth = showMonth
                clockView?.secondColor = secondColor
                clockView?.minuteColor = minuteColor
                clockView?.font = font
                clockView?.isRect  = isRect
                // Setting the calendar to now is what makes each tick show the current time.
                clockView?.calendar?.time = Date()
            }


            try {
               if(clockView != null)
               {
                   // The view is measured and laid out into a widgetSize square before being
                   // drawn, since it is never attached to a window.
                   clockView?.measure(widgetSize, widgetSize)
               }
                if(clockView != null)
                {
                    widgetSize.let {
                        clockView?.layout(0, 0, it,
                            widgetSize
                        )
                    }
                }
                val bitmap = Bitmap.createBitmap(widgetSize, widgetSize, Bitmap.Config.ARGB_8888)
                    .copy(Bitmap.Config.ARGB_8888, true)
                val canvas = Canvas(bitmap)
                if(clockView != null)
                {
                    clockView?.draw(canvas)
                }
                views.setImageViewBitmap(R.id.rl, bitmap)
            } catch (oom: OutOfMemoryError) {
                oom.printStackTrace()
            }

                // Addressing the provider class updates every placed instance of ClockWidget at
                // once.
                val appWidget = ComponentName(
                 this@WidgetService,
                    ClockWidget::class.java
                )
                Log.d("service", "service")
                // FLAG_IMMUTABLE is needed for PendingIntents on Android 12 and later; tapping the
                // widget opens the app (LaunchAppActivity).
                views.setOnClickPendingIntent(
                    R.id.rl, PendingIntent.getActivity(
                        this@WidgetService.applicationContext, 0,
                        Intent(this@WidgetService.applicationContext, LaunchAppActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )
                )
                // An exception escaping a TimerTask would end the Timer thread, so swallowing it
                // here keeps the once-a-second updates running.
                try {
                    AppWidgetManager.getInstance(this@WidgetService).updateAppWidget(
                        appWidget,
                        views
                    )
                } catch (ignored: Exception) {
                }

        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate() {
        super.onCreate()
        val channel_ID = "channelTTS"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channel_ID, "MyApp", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager =
                getSystemService("notification") as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(this, channel_ID)
        builder.setContentTitle("")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentText("")
        val notification = builder.build()
        // Uses foreground id 1818 on the "channelTTS" channel, with an empty title and text.
        startForeground(1818, notification)
    }

    @SuppressLint("WrongConstant")
    override fun onDestroy() {
        if (timer != null) {
            timer!!.cancel()
            // Cancel stops further ticks and purge drops the cancelled task. Nulling the field
            // lets a later start command create a new timer.
            timer?.purge()
            timer = null
        }
        clockView?.invalidate()
        // This cleanup runs only when the companion flag is set. It cancels notification 1661,
        // then hands this context to the ServiceHelper instance before calling release.
        if (showingNotification) {
            val notificationManager = getSystemService("notification") as NotificationManager
            notificationManager.cancel(1661)
            stopSelf()
            val controller = ServiceHelper.getInstance()
            controller.context = this
            controller.release()
        }
        super.onDestroy()
    }

    @SuppressLint("WrongConstant")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

            // Every start command replaces the view and the timer; the earlier timer is cancelled
            // first.
            clockView = ClockView(this)

            // Loaded before the timer is created, because the first UpdateTask runs immediately
            // and reads it.
            preferences = PreferenceManager.getDefaultSharedPreferences(this)

            //start the timer
            timer?.cancel()
            timer = Timer()
            val updateTask = UpdateTask()
            timer!!.scheduleAtFixedRate(
                updateTask,
                0,
                1000
            )

        // START_STICKY lets the system recreate the service after a kill and call this again with
        // a null intent. The intent is never read here.
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    companion object {
        @JvmField var showingNotification = false
    }
}
