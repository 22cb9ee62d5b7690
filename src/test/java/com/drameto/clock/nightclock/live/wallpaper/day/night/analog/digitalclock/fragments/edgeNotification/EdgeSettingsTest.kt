/*
 * Walks the edge lighting settings screen as a user would. It launches with the intro and privacy
 * done, opens the AOD tab's ninth row, turns the switch on, picks a preset colour and a border
 * width, then a single colour from the picker dialog. After each step it checks the preferences
 * and the on-screen preview. Finally a posted notification must lead the notification service to
 * start OverlayServiceNew. Every click is followed by idle rounds, so navigation settles before
 * the next lookup.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification

import android.app.AlertDialog
import android.app.Notification
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Process
import android.preference.PreferenceManager
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.EdgeNotificationSettingsBinding
import app.binding.MainFragmentBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LaunchAppActivity
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.MainAppFragment
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** Edge lighting settings from the AOD tab: turn it on, pick a colour and a width; a notification then lights the edges. */
@RunWith(RobolectricTestRunner::class)
class EdgeSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /**
     * Eight rounds of a 150 ms real sleep plus one virtual second on the main looper, 8 virtual
     * seconds in all.
     */
    private fun idle() = repeat(8) { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /**
     * Depth-first search for the first view of the given type, the root included; null if none.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Lays the list out 1080 px wide and up to 4000 px tall so the row has a view holder, then
     * clicks its first clickable view and idles.
     */
    private fun click(list: RecyclerView, row: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(list.findViewHolderForAdapterPosition(row)!!.itemView)!!.performClick()
        idle()
    }

    @Test
    fun turnOnPickAColourAndAWidthThenANotificationLightsTheEdges() {
        // With the intro seen and privacy accepted, the launch lands on the main tabs.
        app.getSharedPreferences("SmartNightClock", Context.MODE_PRIVATE).edit()
            .putBoolean("KEY_INTRO", true).putBoolean("isPrivacy", true).commit()
        val activity = Robolectric.buildActivity(LaunchAppActivity::class.java).setup().get()
        idle()
        val outer = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val main = outer.childFragmentManager.primaryNavigationFragment as MainAppFragment
        // navSchedule opens the AOD tab in the main fragment's inner nav host.
        DataBindingUtil.getBinding<MainFragmentBinding>(main.requireView())!!.navSchedule.performClick()
        idle()
        val inner = main.childFragmentManager.findFragmentById(R.id.nav_main_fragment) as NavHostFragment
        // The AOD tab's ninth row is the edge lighting ("bright edge").
        click(find(inner.childFragmentManager.primaryNavigationFragment!!.requireView(), RecyclerView::class.java)!!, 8)
        // The row click replaces the main tabs in the outer host with the settings screen.
        val screen = outer.childFragmentManager.primaryNavigationFragment as EdgeNotificationFragment
        val binding = DataBindingUtil.getBinding<EdgeNotificationSettingsBinding>(screen.requireView())!!

        // The switch writes its state at once, and the colour list holds six entries.
        binding.toggleSwitch.performClick()
        assertTrue(prefs.getBoolean("KEY_EDGE_NOTIFICATION_SWITCH", false))
        assertEquals(6, binding.listRecycler.adapter!!.itemCount)
        // Row index 3 is stored as KEY_Edge_Color_Position, and the preview light takes
        // PRESETS[3].
        click(binding.listRecycler, 3)
        // setProgress reports fromUser false, so the listener is also called directly with
        // fromUser true, as a drag reports; 6 becomes the border size.
        binding.seekBarFour.progress = 6
        shadowOf(binding.seekBarFour).onSeekBarChangeListener.onProgressChanged(binding.seekBarFour, 6, true)

        assertEquals(3, prefs.getInt("KEY_Edge_Color_Position", -1))
        assertEquals(6, prefs.getInt("edge_notification_border_size", -1))
        assertEquals(EdgeNotificationLightViewClass.PRESETS[3], binding.edgeLightView.color)
        // A single colour from the picker beside the list: it is saved, shown beside it, and lights the edges.
        binding.previewImage.performClick()
        // previewImage opens the colour picker as an AlertDialog with a list.
        val picker = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        picker.listView.performItemClick(null, 8, 8L) // blue
        // The positive button confirms the list choice; the idle lets the saved colour reach the
        // preview views.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The picked colour is saved as an int, set as leftImage's background and used by the edge
        // preview.
        assertEquals(Color.BLUE, prefs.getInt("notificationEdgeSingleColorCode", 0))
        assertEquals(Color.BLUE, (binding.leftImage.background as ColorDrawable).color)
        assertEquals(Color.BLUE, binding.edgeLightView.color)
        val root = activity.window.decorView
        java.io.File("target/screenshots").mkdirs()
        java.io.File("target/screenshots/edge_settings.png").outputStream().use {
            android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
                .also { root.draw(android.graphics.Canvas(it)) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }

        // A bare notification from the app's own package, posted to a freshly created notification
        // service.
        Robolectric.setupService(NotificationService::class.java).onNotificationPosted(
            StatusBarNotification(app.packageName, app.packageName, 1, null, Process.myUid(), 0,
                Notification(), Process.myUserHandle(), null, 0L))
        // generateSequence yields started services in order until the queue returns null, so
        // earlier starts are drained and any of them may be the overlay service.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == OverlayServiceNew::class.java.name })
    }
}
