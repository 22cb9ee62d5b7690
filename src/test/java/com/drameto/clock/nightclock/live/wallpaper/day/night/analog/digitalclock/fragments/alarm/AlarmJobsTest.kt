package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.Manifest
import android.app.AlarmManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import adapters.AlarmAdapter
import adapters.MainMenuAdapter
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowSettings
import java.time.Duration
import java.util.Calendar

/** Alarms from the alarm tab's "Alarm clocks" row: set one and see it listed and scheduled. */
@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle(times: Int = 3) = repeat(times) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** The device's one ringtone, as the media store lists it (the editor shows the first one's address). */
    class Ringtones : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "title", "uri", "title_key")).apply { addRow(arrayOf(1, "Beep", uri.toString(), "beep")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun allow() {
        Robolectric.setupContentProvider(Ringtones::class.java, "media")
        // What the user grants: exact alarms, drawing over apps, notifications and audio.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO)
    }

    private fun launch(): LaunchAppActivity {
        AppUtils.lastTimestamp = 0L
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
            .edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        return Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get().also { idle(8) }
    }

    private fun screen(activity: LaunchAppActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The alarm tab, then its first row ("Alarm clocks"): the page of my alarms. */
    private fun openAlarms(activity: LaunchAppActivity): AlarmCustomFragment {
        val main = screen(activity) as MainAppFragment
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navStopwatch.performClick()
        idle(4)
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val menu = (inner.childFragmentManager.primaryNavigationFragment as AlarmViewFragment).binding!!.frameRecycler
        val adapter = menu.adapter as MainMenuAdapter
        adapter.createViewHolder(menu, 0).also { adapter.bindViewHolder(it, 0) }.binding.rootLayout.performClick()
        idle(3)
        assert(screen(activity) is AlarmMenuFragment)
        return activity.supportFragmentManager.fragments.filterIsInstance<AlarmCustomFragment>().single()
    }

    private fun rows(list: AlarmCustomFragment): List<AlarmAdapter.AlarmViewHolder> {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rvCustomAlarm)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as AlarmAdapter.AlarmViewHolder }
    }

    @Test
    fun anAlarmSetFromTheAlarmTabIsListedAndScheduledAtItsTime() {
        val activity = launch()
        val list = openAlarms(activity)
        assertEquals(0, rows(list).size)
        // The add button asks for permissions, then opens the editor (ViewClickDispatcher kind 1).
        AlarmCustomFragment.PermissionResultHandler(list).onGranted()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        val now = Calendar.getInstance()
        val hour = (now.get(Calendar.HOUR_OF_DAY) + 2) % 24
        editor.binding.timePicker.hour = hour
        editor.binding.timePicker.minute = 30
        editor.binding.alarmTitle.setText("Gym")
        editor.binding.alarmAddDone.performClick()
        idle(4) // the lock screen service is started first, 2 s on
        assert(screen(activity) is AlarmMenuFragment)
        val row = rows(list).single()
        assertEquals("Gym", row.binding.tagView.text.toString())
        val scheduled = shadowOf(alarmManager).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtTime }
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        assert(at.timeInMillis > now.timeInMillis && at.timeInMillis - now.timeInMillis < 7 * 24 * 3600_000L)
    }
}
