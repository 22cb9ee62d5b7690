/*
 * Checks that NotificationService starts the edge-light overlay only while the edge switch is on.
 * It also checks that the light's colour comes from the stored preset index, or from a single
 * stored colour when one is selected. post builds the notification service and feeds it one bare
 * notification from the app's own package. The started intent is then used to create
 * OverlayServiceNew by hand, and light finds the edge view among the windows that service added.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification

import android.app.Notification
import android.content.Context
import android.os.Process
import android.preference.PreferenceManager
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerImpl
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.NotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Edge lighting: a posted notification lights the screen's edges in the chosen colour. */
@RunWith(RobolectricTestRunner::class)
class EdgeLightingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The edge switch and colour keys are kept in the default preferences.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    private fun post() = Robolectric.setupService(NotificationService::class.java).onNotificationPosted(
        StatusBarNotification(app.packageName, app.packageName, 1, null, Process.myUid(), 0,
            Notification(), Process.myUserHandle(), null, 0L)
    )

    private fun light(view: View): EdgeNotificationLightViewClass? = when (view) {
        is EdgeNotificationLightViewClass -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { light(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aPostedNotificationShowsTheEdgeLightInTheChosenColourOnlyWhileItIsOn() {
        ShadowSettings.setCanDrawOverlays(true)
        // With the switch off, posting must start no service at all.
        prefs.edit().putBoolean("KEY_EDGE_NOTIFICATION_SWITCH", false).commit()
        post()
        assertNull(shadowOf(app).nextStartedService)

        prefs.edit().putBoolean("KEY_EDGE_NOTIFICATION_SWITCH", true).putInt("KEY_Edge_Color_Position", 2).commit()
        post()
        val started = shadowOf(app).nextStartedService
        assertEquals(OverlayServiceNew::class.java.name, started.component!!.className)
        // Robolectric records service starts without running them, so the overlay service is
        // created here with the exact intent that was sent.
        Robolectric.buildService(OverlayServiceNew::class.java, started).create()
        val windowManager = app.getSystemService(Context.WINDOW_SERVICE) as WindowManagerImpl
        // The first EdgeNotificationLightViewClass found in any view the service added to the
        // window manager.
        val edge = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.firstNotNullOf { light(it) }
        // Stored preset index 2 selects PRESETS[2].
        assertEquals(EdgeNotificationLightViewClass.PRESETS[2], edge.color)

        // A colour picked on its own wins over the list's.
        prefs.edit().putBoolean("notificationEdgeSingleColorSelected", true).putInt("notificationEdgeSingleColorCode", 0xFF112233.toInt()).commit()
        // refresh reads the preferences again, so the single colour applies without posting again.
        edge.refresh()
        assertEquals(0xFF112233.toInt(), edge.color)
    }
}
