/*
 * Robolectric tests that start the app from its launch activity, go to the alarm tab and set,
 * edit, switch off, delete, ring and snooze alarms and reminders there. Each check reads what the
 * shadowed AlarmManager, the NotificationManager, the shared preferences and the bound list rows
 * hold afterwards. The helpers build on each other: launch gets past the intro, openRow and
 * openAlarms navigate, setAlarm and setReminder fill the editors, and fire, ringing and ringIntent
 * act for the system at trigger time. Every test depends on allow having cleared the alarm
 * database and granted permissions, and on idle running the main looper after each click. Times
 * are set relative to now, so the checks compare hours modulo 24 rather than fixed clock values.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm

import android.Manifest
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.binding.AlarmEditorBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.touch
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import adapters.AlarmAdapter
import adapters.MainMenuAdapter
import adapters.ReminderListAdapter
import app.binding.AlarmRingBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.reminder.ReminderViewFragment
import app.binding.MainFragmentBinding
import app.util2.AppUtils
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenAlarm
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.ActivityLockScreenReminder
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.broadcasts.ActionReceiver
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.ServiceLockScreen
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.home.HomeFragment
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
import org.robolectric.shadows.ShadowDialog
import com.lanrimex.smplr.smplralarm.apis.SmplrAlarmAPI
import com.lanrimex.smplr.smplralarm.repository.AlarmNotificationDatabase
import com.lanrimex.smplr.smplralarm.repository.entity.AlarmNotificationEntity
import java.time.Duration
import java.util.Calendar

/** Alarms from the alarm tab's "Alarm clocks" row: set one and see it listed and scheduled. */
@RunWith(RobolectricTestRunner::class)
class AlarmJobsTest {
    /**
     * Read from Robolectric on each use, so each test gets the application of its own run.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each round sleeps 100 ms of real time, so work running off the main thread has time to post
     * back, and then advances the paused main looper by one second, which runs everything posted
     * with a delay of up to that second; the default is three rounds.
     */
    private fun idle(times: Int = 3) = repeat(times) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    /**
     * Cast to AlarmManager so that shadowOf gives the ShadowAlarmManager, whose scheduledAlarms
     * the tests read.
     */
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** The device's one ringtone, as the media store lists it (the editor shows the first one's address). */
    class Ringtones : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever its projection or selection, gets the same one-row cursor, and its
         * "uri" column echoes the URI that was queried.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "title", "uri", "title_key")).apply { addRow(arrayOf(1, "Beep", uri.toString(), "beep")) }
        /**
         * The provider is read-only: insert returns null and delete and update report zero rows
         * changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun allow() {
        // Without a provider for this authority, the editor's ringtone lookup would have no rows
        // to show.
        Robolectric.setupContentProvider(Ringtones::class.java, "media")
        AlarmNotificationDatabase.getInstance(app).clearAllTables() // one database per process: no alarms of an earlier test
        // What the user grants: exact alarms, drawing over apps, notifications and audio.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The overlay grant, together with the exact-alarm grant above, lets the permission checks
        // before the editor pass without a prompt.
        ShadowSettings.setCanDrawOverlays(true)
        // Runtime grants for notifications and audio, so the permission requests on the add path
        // are answered as granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_AUDIO)
    }

    private fun launch(): LaunchAppActivity {
        // Reset before each launch so that a value left in this static field by an earlier test in
        // the same process does not carry over.
        AppUtils.lastTimestamp = 0L
        // Marking the intro and privacy flags as done lets the launch activity go straight to the
        // main screen; commit writes them synchronously, before the activity is built.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
            .edit().putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        // setup runs create, start and resume; the eight idle rounds then let the start-up work
        // that was posted with a delay finish.
        return Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get().also { idle(8) }
    }

    /**
     * The fragment that the top-level nav host currently shows; the !! fails the test if nothing
     * is on screen.
     */
    private fun screen(activity: LaunchAppActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The alarm tab, then a tap on the title of its menu row [row]; returns the screen it opens. */
    private fun openRow(activity: LaunchAppActivity, row: Int): Fragment {
        // The top-level screen must still be MainAppFragment here, so openRow cannot be called
        // from a screen it opened before without going back first.
        val main = screen(activity) as MainAppFragment
        // In the tests, a click on navStopwatch is what brings up the alarm tab, which the next
        // lines expect to be an AlarmViewFragment.
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navStopwatch.performClick()
        idle(4)
        // The tab's content lives in a nav host nested inside MainAppFragment, not in the
        // activity's nav host.
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        val menu = (inner.childFragmentManager.primaryNavigationFragment as AlarmViewFragment).binding!!.frameRecycler
        val adapter = menu.adapter as MainMenuAdapter
        // A RecyclerView creates no children until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        layOut(menu)
        // The tap goes through touch, a helper from the app's package, on the row's title view
        // rather than through performClick on the row.
        touch((menu.findViewHolderForAdapterPosition(row) as MainMenuAdapter.MainMenuViewHolder).binding.titleView, menu)
        idle(3)
        // The row opens a screen in the top-level nav host, so that is where the result is read
        // after idling.
        return screen(activity)
    }

    /** The first row ("Alarm clocks"): the page of my alarms. */
    private fun openAlarms(activity: LaunchAppActivity): AlarmCustomFragment {
        // Row 0 opens AlarmMenuFragment, which holds the alarm list; Kotlin's assert is checked
        // only when the JVM runs with assertions enabled.
        assert(openRow(activity, 0) is AlarmMenuFragment)
        // The list is a separate AlarmCustomFragment in the activity's fragment manager; single
        // fails if none or more than one is attached.
        return activity.supportFragmentManager.fragments.filterIsInstance<AlarmCustomFragment>().single()
    }

    private fun layOut(recycler: RecyclerView) {
        // Exact specs of 1080 by 1920 pixels give the list a fixed full-screen size, whatever the
        // test display is.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Layout places as many rows as fit in that height; rows beyond it are not created.
        recycler.layout(0, 0, 1080, 1920)
    }

    /** The rows of an alarm or reminder list, laid out and bound. */
    private inline fun <reified T : RecyclerView.ViewHolder> holders(list: Fragment): List<T> {
        // The alarm list and the reminder list both use the same view id for their recycler.
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rvCustomAlarm)
        layOut(recycler)
        // Only rows that are laid out are returned, so a list longer than one screen would come
        // back cut short; the cast to T is unchecked.
        return (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) as T }
            .onEach { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(it.itemView)?.executePendingBindings() }
    }

    /**
     * Rows of the alarm list, as AlarmAdapter holders.
     */
    private fun rows(list: AlarmCustomFragment) = holders<AlarmAdapter.AlarmViewHolder>(list)

    /**
     * Rows of the reminder list, as ReminderListAdapter holders.
     */
    private fun reminderRows(list: ReminderViewFragment) = holders<ReminderListAdapter.ReminderViewHolder>(list)

    @Test
    fun anAlarmSetFromTheAlarmTabIsListedAndScheduledAtItsTime() {
        val activity = launch()
        // The reminders row is opened first, so the alarm list is then reached after another
        // screen has been shown and left.
        openRow(activity, 3) // a visit to the reminders first
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation settle before openAlarms reads the top-level screen.
        idle(2)
        val list = openAlarms(activity)
        // allow cleared the database, so the list starts empty.
        assertEquals(0, rows(list).size)
        list.binding!!.imageView.performClick() // the add button: permissions asked and granted, then the editor
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        val now = Calendar.getInstance()
        // Two hours ahead, wrapped into 0 to 23: at 23:xx this gives 1.
        val hour = (now.get(Calendar.HOUR_OF_DAY) + 2) % 24
        editor.binding.timePicker.hour = hour
        editor.binding.timePicker.minute = 30
        editor.binding.alarmTitle.setText("Gym")
        editor.binding.alarmAddDone.performClick()
        idle(4) // the lock screen service is started first, 2 s on
        // After Done, the editor closes back to the alarm menu.
        assert(screen(activity) is AlarmMenuFragment)
        val row = rows(list).single()
        assertEquals("Gym", row.binding.tagView.text.toString())
        // The row shows its time, label, time left and only its day (today's), readable on the page.
        val b = row.binding
        val days = listOf(b.tvAlarmDaySun, b.tvAlarmDayMon, b.tvAlarmDayTue, b.tvAlarmDayWed, b.tvAlarmDayThu, b.tvAlarmDayFri, b.tvAlarmDaySat)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the list,
        // which starts at Sunday; on a Wednesday (4) only index 3, tvAlarmDayWed, may be visible.
        assertEquals(listOf(now.get(Calendar.DAY_OF_WEEK) - 1), days.indices.filter { days[it].visibility == View.VISIBLE })
        // The page's background must be a ColorDrawable, or the cast fails.
        val page = (screen(activity).requireView().background as android.graphics.drawable.ColorDrawable).color
        for (text in listOf(b.timeView, b.tagView, b.remainingTimeView, days[now.get(Calendar.DAY_OF_WEEK) - 1])) {
            // Each text on the row needs a contrast ratio of at least 4.5 against the page colour.
            assert(ColorUtils.calculateContrast(text.currentTextColor, page) >= 4.5)
        }
        // A row takes less than a third of the screen height.
        assert(row.itemView.height * 3 < app.resources.displayMetrics.heightPixels)
        // Exactly one alarm is with the system after one save.
        val scheduled = shadowOf(alarmManager).scheduledAlarms.single()
        val at = Calendar.getInstance().apply { timeInMillis = scheduled.triggerAtTime }
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        // The trigger is strictly after the moment the test took and less than one week later,
        // that is, under 604,800,000 ms.
        assert(at.timeInMillis > now.timeInMillis && at.timeInMillis - now.timeInMillis < 7 * 24 * 3600_000L)
    }

    /** Sets an alarm [hoursOn] hours from now at :30 with [label] (and the editor's other fields set by [edit], if given) from the alarm list's add path; returns the list. */
    private fun setAlarm(activity: LaunchAppActivity, label: String, hoursOn: Int = 2, edit: (AlarmEditorBinding) -> Unit = {},
                         list: AlarmCustomFragment = openAlarms(activity)): AlarmCustomFragment {
        list.binding!!.imageView.performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // The same wrap as in the first test: five hours on from 21:xx gives 2.
        editor.binding.timePicker.hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + hoursOn) % 24
        editor.binding.timePicker.minute = 30
        editor.binding.alarmTitle.setText(label)
        // edit runs after the label is set and before Done, so it can change any other editor
        // field, or check one.
        edit(editor.binding)
        editor.binding.alarmAddDone.performClick()
        idle(4)
        // The same list fragment is returned; its rows are read again through rows, which lays it
        // out afresh.
        return list
    }

    /** The local broadcasts that ask the lock-screen service to show the ringing screen. */
    private fun ringing(): MutableList<Intent> = mutableListOf<Intent>().also { got ->
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            // Each ring request is stored whole, so tests can read its extras.
            override fun onReceive(context: Context, intent: Intent) { got.add(intent) }
        }, IntentFilter("ALARM_LAUNCH_BROADCAST"))
    }

    /** What the system does at the alarm's time: it is no longer scheduled, and its intent is sent. */
    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        // Cancelling first leaves in the schedule only what the app arms again while handling the
        // intent.
        alarmManager.cancel(alarm.operation!!)
        // The PendingIntent is sent at once, whatever its trigger time, and the idle rounds then
        // let the app handle it.
        alarm.operation!!.send()
        idle(2)
    }

    @Test
    fun atItsTimeTheAlarmRingsWithItsLabelAndIsArmedForItsNextWeekday() {
        setAlarm(launch(), "Gym")
        val first = shadowOf(alarmManager).scheduledAlarms.single()
        // Registered before firing, so the ring request this causes is captured.
        val rings = ringing()
        fire(first)
        // The label travels to the ringing screen as the "title" extra.
        assertEquals("Gym", rings.single().getStringExtra("title"))
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Gym", shown.extras.getString(Notification.EXTRA_TITLE))
        // Today's weekday is preselected: it is armed again for that weekday at its time.
        val next = shadowOf(alarmManager).scheduledAlarms.single()
        // Firing happens while the test clock is still before the first trigger, so the next
        // occurrence of that weekday, counted from now, is the same instant.
        assertEquals(first.triggerAtTime, next.triggerAtTime)
    }

    @Test
    fun aSwitchedOffAlarmIsUnscheduledAndDoesNotRing() {
        val list = setAlarm(launch(), "Gym")
        val scheduled = shadowOf(alarmManager).scheduledAlarms.single()
        val switch = rows(list).single().binding.enabledSwitch
        // isPressed is set before the click, as a real touch would leave it, and the click then
        // toggles the switch off.
        switch.isPressed = true
        switch.performClick()
        idle(2)
        // Switching off takes the alarm out of the schedule.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
        val rings = ringing()
        // The old intent is sent anyway; no ring request may follow from a switched-off alarm.
        fire(scheduled)
        assertEquals(0, rings.size)
    }

    @Test
    fun switchingAlarmsOffAndOnKeepsEachOnesDays() {
        val activity = launch()
        // Box i of the Sunday-to-Saturday list matches Calendar day i + 1, so on(MONDAY,
        // WEDNESDAY) checks boxes 1 and 3 and clears the rest.
        fun on(vararg days: Int): (AlarmEditorBinding) -> Unit = { b ->
            listOf(b.ifvDaySun, b.ifvDayMon, b.ifvDayTue, b.ifvDayWed, b.ifvDayThu, b.ifvDayFri, b.ifvDaySat)
                .forEachIndexed { i, day -> day.isChecked = i + 1 in days }
        }
        val list = setAlarm(activity, "Gym", edit = on(Calendar.MONDAY, Calendar.WEDNESDAY, Calendar.FRIDAY))
        // Passing list adds the second alarm from the list that is already open.
        setAlarm(activity, "Swim", edit = on(Calendar.TUESDAY, Calendar.THURSDAY), list = list)
        // Rows are found by their label, since their order in the list is not checked.
        fun toggle(label: String) = rows(list).single { it.binding.tagView.text.toString() == label }.binding.enabledSwitch.apply { isPressed = true; performClick() }
        toggle("Gym")
        idle(2)
        // Each toggle is idled on its own, so that one alarm's switch-off settles before the next
        // begins.
        toggle("Swim")
        idle(2)
        // The alarm model bound to the Swim row after both toggles.
        val swim = rows(list).single { it.binding.tagView.text.toString() == "Swim" }.binding.alarm!!
        // Swim still holds only its own Tuesday and Thursday, not Gym's days or a cleared set.
        assertEquals(setOf("TUESDAY", "THURSDAY"), swim.weekDays.map { it.name }.toSet())
    }

    /** Taps a snooze length field and picks [button] in its dialog. */
    private fun pickSnooze(field: View, button: Int) {
        // The click opens a dialog of snooze lengths.
        field.performClick()
        idle(1)
        // The newest dialog is the one just opened; button is the id of the radio button to pick.
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        idle(1)
    }

    @Test
    fun aPickedSnoozeLengthIsShownAndSavedUnderItsOwnAlarmWhenSetAndWhenEdited() {
        val activity = launch()
        val prefs = app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE)
        // The pick and the field's label are checked inside the editor, before Done.
        val list = setAlarm(activity, "Morning run", edit = {
            pickSnooze(it.snoozeName, R.id.radioBtn15min)
            assertEquals(app.getString(R.string.minutes, "15"), it.snoozeName.text.toString())
        })
        // requestId is the key under which this alarm's settings are stored.
        val run = rows(list).single().binding.alarm!!.requestId
        // The default of 0 means a missing key fails the check rather than passing.
        assertEquals(15, prefs.getInt("ALARM_SNOOZE_VALUE_$run", 0))
        // A second alarm, five hours on, with sound off, so the two alarms differ in time and
        // switches.
        setAlarm(activity, "Piano lesson", hoursOn = 5, edit = { it.soundSwitch.isChecked = false }, list = list)
        val piano = rows(list).single { it.binding.tagView.text.toString() == "Piano lesson" }
        val id = piano.binding.alarm!!.requestId
        // A tap on a row opens the editor for that alarm.
        piano.binding.root.performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // Its switches come back as set: sound off, snooze on.
        assertEquals(listOf(false, true), listOf(editor.binding.soundSwitch.isChecked, editor.binding.snoozeSwitch.isChecked))
        // A new time six hours on at :15, which cannot match either alarm's old time at :30.
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 6) % 24
        editor.binding.timePicker.hour = hour
        editor.binding.timePicker.minute = 15
        pickSnooze(editor.binding.snoozeName, R.id.radioBtn10Min)
        editor.binding.alarmAddDone.performClick()
        idle(4)
        // The same requestId after saving shows that the edit changed the alarm in place rather
        // than adding a new one.
        val edited = rows(list).single { it.binding.alarm!!.requestId == id }.binding.alarm!!
        assertEquals(listOf(hour, 15), listOf(edited.hour, edited.minute))
        val scheduled = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // Among the alarms now scheduled, one is at the edited hour and minute.
        assert(scheduled.any { it.get(Calendar.HOUR_OF_DAY) == hour && it.get(Calendar.MINUTE) == 15 })
        // The new snooze pick replaces the 5-hour alarm's stored value.
        assertEquals(10, prefs.getInt("ALARM_SNOOZE_VALUE_$id", 0))
        // Exactly two title keys remain, one per alarm; the edit reuses its key and adds no third.
        assertEquals(setOf("title_$run", "title_$id"), prefs.all.keys.filter { it.startsWith("title_") }.toSet())
    }

    @Test
    fun aDeletedAlarmLeavesTheListAndTheSchedule() {
        val list = setAlarm(launch(), "Gym")
        // A long press opens the delete confirmation.
        rows(list).single().binding.root.performLongClick()
        idle(1)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog text identifies it as the delete dialog, not some other one.
        assertEquals(app.getString(R.string.do_you_want_delete_this_alarm), dialog.findViewById<TextView>(R.id.message).text.toString())
        dialog.findViewById<View>(R.id.yesBtn).performClick()
        idle(2)
        // The row is gone after the yes button.
        assertEquals(0, rows(list).size)
        // The schedule is empty as well.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }

    /** Sets the reminder "Call" ("Mum") two hours on at :10 from the alarm tab's reminders row; returns the list. */
    private fun setReminder(activity: LaunchAppActivity): ReminderViewFragment {
        // Row 3 of the alarm tab's menu opens the reminder list.
        val list = openRow(activity, 3) as ReminderViewFragment
        list.binding!!.navBarView.performClick() // the add button: permissions asked and granted, then the editor
        idle(2)
        val editor = screen(activity) as ReminderFragment
        // The reminder is two hours on at :10, wrapped the same way as the alarms.
        editor.binding.timePicker.hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        editor.binding.timePicker.minute = 10
        editor.binding.reminderTitle.setText("Call")
        editor.binding.reminderDescriptionTitle.setText("Mum")
        // The alarm radio is picked before saving.
        editor.binding.radioAlarm.isChecked = true
        editor.binding.reminderAddDone.performClick()
        idle(2)
        return list
    }

    /**
     * Only the editor's snooze field is checked; nothing is saved.
     */
    @Test
    fun aReminderShowsItsPickedSnoozeLength() {
        val activity = launch()
        (openRow(activity, 3) as ReminderViewFragment).binding!!.navBarView.performClick()
        idle(2)
        val editor = screen(activity) as ReminderFragment
        // The 20-minute button of the dialog changes the field's label.
        pickSnooze(editor.binding.snoozeName, R.id.radioBtn20min)
        assertEquals(app.getString(R.string.minutes, "20"), editor.binding.snoozeName.text.toString())
    }

    @Test
    fun aReminderIsStoredListedAndRingsWithSnoozeAndDismissOnItsNotification() {
        val activity = launch()
        val list = setReminder(activity)
        // The hour the reminder was set to, computed again the same way.
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        assert(screen(activity) is ReminderViewFragment)
        // The first laid-out row is the reminder just saved, since the database was cleared.
        val row = reminderRows(list).first()
        assertEquals("Call", row.binding.titleText.text.toString())
        assertEquals("Mum", row.binding.descriptionText.text.toString())
        val rings = ringing()
        fire(shadowOf(alarmManager).scheduledAlarms.single())
        // The ring request carries title and description joined by "::::".
        assertEquals("Call::::Mum", rings.single().getStringExtra("title"))
        // The default of false makes the check fail if the extra is absent.
        assertEquals(true, rings.single().getBooleanExtra("IS_REMINDER", false))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The ring produced exactly one notification, whose action intents are used next.
        val shown = notifications.allNotifications.single()
        // Dismiss takes its notification away; snooze sets it again five minutes on.
        shown.actions[1].actionIntent.send()
        idle(2)
        // Dismiss removes every notification.
        assertEquals(0, notifications.allNotifications.size)
        // The snooze intent is sent from the notification object kept earlier, which works even
        // after dismiss has removed the notification.
        shown.actions[0].actionIntent.send()
        idle(2)
        val snoozed = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // The minute 10 plus five minutes of snooze gives a schedule entry at :15 in the
        // reminder's hour.
        assert(snoozed.any { it.get(Calendar.HOUR_OF_DAY) == hour && it.get(Calendar.MINUTE) == 15 })
    }

    /** The phone is locked, the lock-screen service runs and the scheduled alarm fires: what the service opens. */
    private fun ringIntent(): Intent {
        // With the keyguard reported as locked, the ring request leads the service to start a
        // lock-screen activity.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // The service must exist before firing so that it receives the ring request.
        Robolectric.buildService(ServiceLockScreen::class.java).create()
        fire(shadowOf(alarmManager).scheduledAlarms.single())
        // Started activities are drained until none is left; last is the newest one and throws if
        // none was started.
        return generateSequence { shadowOf(app).nextStartedActivity }.last()
    }

    private fun ringScreen(opened: Intent = ringIntent()): android.app.Activity {
        // The screen class is the one named in the intent, so the test builds whichever screen the
        // service picked.
        val screen = Class.forName(opened.component!!.className).asSubclass(android.app.Activity::class.java)
        // setup gives the activity the intent, so it reads the same extras it would get from the
        // service.
        return Robolectric.buildActivity(screen, opened).setup().get()
    }

    /**
     * findBinding walks up from the stop button to the root that holds the ring layout's binding.
     */
    private fun ring(screen: android.app.Activity): AlarmRingBinding = DataBindingUtil.findBinding(screen.findViewById<View>(R.id.stopAlarmClick))!!

    @Test
    fun aRingingAlarmShowsItsLabelAndSnoozeRingsItAgainItsMinutesOn() {
        setAlarm(launch(), "Gym")
        val screen = ringScreen() as ActivityLockScreenAlarm
        assertEquals("Gym", ring(screen).alarmTitle.text.toString())
        // A freshly set alarm rings with a snooze of 5 minutes.
        assertEquals(screen.getString(R.string.minutes, "5"), ring(screen).snoozeText.text.toString())
        // Snooze closes the ringing screen.
        ring(screen).snoozeTextClick.performClick()
        idle(1)
        assert(screen.isFinishing)
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        val snoozed = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // 30 plus 5 gives :35 in the alarm's hour.
        assert(snoozed.any { it.get(Calendar.HOUR_OF_DAY) == hour && it.get(Calendar.MINUTE) == 35 })
    }

    @Test
    fun aSnoozeFromTwoMinutesToMidnightRingsAfterMidnight() {
        setAlarm(launch(), "Gym")
        // The hour and minute extras are overridden to 23:58 before the screen reads them.
        val screen = ringScreen(ringIntent().putExtra("hour", 23).putExtra("minute", 58)) as ActivityLockScreenAlarm
        ring(screen).snoozeTextClick.performClick()
        idle(1)
        val snoozed = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // 23:58 plus five minutes gives 00:03, past midnight; the hour wraps to 0 instead of
        // reaching 24.
        assert(snoozed.any { it.get(Calendar.HOUR_OF_DAY) == 0 && it.get(Calendar.MINUTE) == 3 })
    }

    @Test
    fun stoppingAnAlarmOfOneWeekdaySwitchesItOff() {
        val list = setAlarm(launch(), "Gym") // today's weekday only
        val screen = ringScreen() as ActivityLockScreenAlarm
        ring(screen).stopAlarmClick.performClick()
        idle(2)
        assert(screen.isFinishing)
        // A one-weekday alarm that is stopped is not armed again.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
        // Its row's switch shows it off.
        assertEquals(false, rows(list).single().binding.enabledSwitch.isChecked)
    }

    @Test
    fun theSnoozeLengthStepsByFiveBetweenFiveAndThirtyMinutes() {
        setAlarm(launch(), "Gym")
        val screen = ringScreen() as ActivityLockScreenAlarm
        // Seven presses from 5: the first five reach 30 and the last two stay there, at the upper
        // bound.
        repeat(7) { ring(screen).snoozeAddButton.performClick() }
        // snoozeMinutes is read from the screen itself as well as from its label.
        assertEquals(30, screen.snoozeMinutes)
        assertEquals(screen.getString(R.string.minutes, "30"), ring(screen).snoozeText.text.toString())
        // Seven presses down from 30 reach 5 after five presses, and the last two stay there, at
        // the lower bound.
        repeat(7) { ring(screen).snoozeMinusButton.performClick() }
        assertEquals(5, screen.snoozeMinutes)
    }

    @Test
    fun aRingingReminderShowsItsTitleAndDescriptionAndSnoozeRingsItAgain() {
        setReminder(launch())
        // A reminder opens its own lock-screen class, not the alarm screen.
        val screen = ringScreen() as ActivityLockScreenReminder
        assertEquals("Call", ring(screen).alarmTitle.text.toString())
        // The description is shown apart from the title, split from the "::::" joined extra.
        assertEquals("Mum", ring(screen).alarmDescription.text.toString())
        ring(screen).snoozeTextClick.performClick()
        idle(1)
        assert(screen.isFinishing)
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24
        val snoozed = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // The reminder's minute 10 plus five minutes gives :15.
        assert(snoozed.any { it.get(Calendar.HOUR_OF_DAY) == hour && it.get(Calendar.MINUTE) == 15 })
    }

    @Test
    fun aReminderIsEditedFromItsRowAndDeletedByALongPress() {
        val activity = launch()
        val list = setReminder(activity)
        // A tap on the row opens the editor already filled with that reminder.
        reminderRows(list).single().binding.root.performClick()
        idle(2)
        val editor = screen(activity) as ReminderFragment
        assertEquals("Call", editor.binding.reminderTitle.text.toString())
        editor.binding.reminderTitle.setText("Visit")
        editor.binding.reminderAddDone.performClick()
        idle(2)
        // The row now shows the new title.
        assertEquals("Visit", reminderRows(list).single().binding.titleText.text.toString())
        // Still one schedule entry: editing replaced the reminder's alarm rather than adding one.
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)
        reminderRows(list).single().binding.root.performLongClick()
        idle(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
        idle(2)
        // A long press and yes remove the row.
        assertEquals(0, reminderRows(list).size)
        // The schedule is empty as well.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun aDailyEventIsSetAsAnAlarmUnderItsName() {
        val activity = launch()
        // The alarm list is opened first, so that its rows can be read after the event is saved.
        val list = openAlarms(activity)
        (screen(activity) as AlarmMenuFragment).binding!!.actionButton.performClick() // the daily events tab
        idle(2)
        // The events list is its own fragment in the activity, found the same way as the alarm
        // list.
        val events = activity.supportFragmentManager.fragments.filterIsInstance<AlarmEventsFragment>().single()
        // Its list view is cast to RecyclerView so it can be laid out by hand.
        val recycler = events.binding!!.secondaryView as RecyclerView
        layOut(recycler)
        // The first event opens the alarm editor.
        recycler.getChildAt(0).performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // The editor is filled with the event's name.
        assertEquals("Daily event 1", editor.binding.alarmTitle.text.toString())
        editor.binding.alarmAddDone.performClick()
        idle(4)
        assertEquals("Daily event 1", rows(list).single().binding.tagView.text.toString())
        // Saving an event schedules exactly one alarm.
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun aOneOffAlarmRingsOnceAndIsNotArmedAgain() {
        val activity = launch()
        val list = openAlarms(activity)
        list.binding!!.imageView.performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // Tomorrow, as a date later than today.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // A date from the calendar clears the week days: the alarm is a one-off.
        editor.onDateChosen(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))
        editor.binding.alarmTitle.setText("Train")
        editor.binding.alarmAddDone.performClick()
        idle(4)
        assertEquals("Train", rows(list).single().binding.tagView.text.toString())
        val rings = ringing()
        fire(shadowOf(alarmManager).scheduledAlarms.single())
        // The one-off rings once, with its label.
        assertEquals("Train", rings.single().getStringExtra("title"))
        // Nothing is armed again after it rings.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun anAlarmOnADateShowsThatDateWhenEdited() {
        val activity = launch()
        val list = openAlarms(activity)
        list.binding!!.imageView.performClick()
        idle(2)
        // Three days on, a date later than today that is not today's weekday.
        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 3) }
        // The month is shifted to 1 to 12 as onDateChosen expects.
        val (year, month, day) = listOf(later.get(Calendar.YEAR), later.get(Calendar.MONTH) + 1, later.get(Calendar.DAY_OF_MONTH))
        (screen(activity) as AlarmAddNewFragment).apply {
            onDateChosen(year, month, day)
            binding.alarmTitle.setText("Dentist")
            // The alarm is saved straight from the editor, with the chosen date and no week days.
            binding.alarmAddDone.performClick()
        }
        idle(4)
        // Opening the saved alarm again brings the editor back with its date.
        rows(list).single().binding.root.performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // The date field shows the prefix and the date formatted by reformatDate from
        // day/month/year; for example, day 5 of month 3 is passed as "5/3/" followed by the year.
        assertEquals("Date is: " + AppUtils.reformatDate("$day/$month/$year"), editor.binding.alarmDate.text.toString())
    }

    @Test
    fun aOneOffAlarmsRowShowsItsDateAndTheRowReusedForASundayAlarmShowsSunday() {
        val activity = launch()
        // With null, i + 1 never equals day, so every box is cleared; with SUNDAY (1), only box 0
        // is checked.
        fun only(day: Int?): (AlarmEditorBinding) -> Unit = { b ->
            listOf(b.ifvDaySun, b.ifvDayMon, b.ifvDayTue, b.ifvDayWed, b.ifvDayThu, b.ifvDayFri, b.ifvDaySat)
                .forEachIndexed { i, box -> box.isChecked = i + 1 == day }
        }
        // No day and no date picked: a one-off on today's date.
        val list = setAlarm(activity, "Once", edit = only(null))
        val once = rows(list).single()
        // A one-off with no week days uses the Sunday view to show its date.
        assertEquals(View.VISIBLE, once.binding.tvAlarmDaySun.visibility)
        // Today is formatted as dd/MM/yyyy in the US locale, the form reformatDate receives here.
        assertEquals(AppUtils.reformatDate(java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(Calendar.getInstance().time)),
            once.binding.tvAlarmDaySun.text.toString())
        // A Sunday-only alarm added to the same list.
        setAlarm(activity, "Sundays", edit = only(Calendar.SUNDAY), list = list)
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.rvCustomAlarm)
        // The adapter position of the Sundays row.
        val sundays = rows(list).single { it.binding.tagView.text.toString() == "Sundays" }.bindingAdapterPosition
        (recycler.adapter as AlarmAdapter).onBindViewHolder(once, sundays)
        // The holder of the one-off row is bound again with the Sundays alarm, as a recycled row
        // would be.
        assertEquals(View.VISIBLE, once.binding.tvAlarmDaySun.visibility)
        // The date text left by the one-off is replaced with the Sunday label.
        assertEquals(app.getString(R.string.binding_label_tvAlarmDaySun), once.binding.tvAlarmDaySun.text.toString())
    }

    @Test
    fun snoozeOnANotificationWhoseAlarmHasNoStoredDaysStillRingsFiveMinutesOn() {
        // The receiver is called directly with the snooze action; id 7 has no entry, since allow
        // cleared the database.
        ActionReceiver().onReceive(app, Intent(app, ActionReceiver::class.java).setAction("action_snooze")
            .putExtra("smplr_alarm_notification_id", 7).putExtra("hour", 9).putExtra("minute", 0))
        // Lets the snooze work posted by the receiver run.
        idle(1)
        val snoozed = shadowOf(alarmManager).scheduledAlarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime } }
        // With no stored days, a snooze from 09:00 is still scheduled at 09:05.
        assert(snoozed.any { it.get(Calendar.HOUR_OF_DAY) == 9 && it.get(Calendar.MINUTE) == 5 })
    }

    @Test
    fun aWeekdayAlarmSetOnSaturdayRingsOnMondayAcrossTheWeeksEnd() {
        // The entity is built by hand as a Monday alarm; the assertions below check its trigger at
        // hour 7 and minute 0.
        val monday = AlarmNotificationEntity(1, 7, 0, "MONDAY", true, "{}", true, "")
        // set leaves the milliseconds of now in place; only the day, hour and minute are checked.
        val saturdayNoon = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 19, 12, 0, 0) }
        // The trigger is computed from a fixed Saturday noon, not from the current time.
        val next = SmplrAlarmAPI.nextTrigger(monday, false, saturdayNoon)
        // From Saturday noon the next Monday is two days on, across Sunday.
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK))
        assertEquals(21, next.get(Calendar.DAY_OF_MONTH))
        // The trigger keeps the alarm's hour.
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY))
        // Its own day after its time: a week on.
        val mondayEvening = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 21, 20, 0, 0) }
        // On its own Monday at 20:00, after 07:00, the next trigger is seven days on.
        assertEquals(28, SmplrAlarmAPI.nextTrigger(monday, false, mondayEvening).get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun anEmptyLabelKeepsTheEditorOpenAndSetsNothing() {
        val activity = launch()
        openAlarms(activity).binding!!.imageView.performClick()
        idle(2)
        val editor = screen(activity) as AlarmAddNewFragment
        // A new alarm's label field starts empty.
        assertEquals("", editor.binding.alarmTitle.text.toString())
        editor.binding.alarmAddDone.performClick()
        idle(4)
        // Done with an empty label sets the fill-the-field error on the label input.
        assertEquals(editor.getString(R.string.fill_the_field), editor.binding.labelInput.error.toString())
        // The editor stays open.
        assert(screen(activity) is AlarmAddNewFragment)
        // Nothing is scheduled.
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }

    @Test
    fun theHomeTitleOpensTheAlarmClocks() {
        val activity = launch()
        val main = screen(activity) as MainAppFragment
        // The home screen sits in the nested nav host, like the alarm tab.
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        (inner.childFragmentManager.primaryNavigationFragment as HomeFragment).binding!!.titleView.performClick()
        // Lets the navigation from the home title settle.
        idle(2)
        // The home title leads straight to the alarm menu.
        assert(screen(activity) is AlarmMenuFragment)
    }
}
