package androidx.room

import consent.form.AdmobConsentForm
import consent.form.ConsentStatusListener
import android.preference.PreferenceManager
import android.util.Log
import callback.Callback
import color.ColorSelectedListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.edgeNotification.EdgeNotificationFragment
import app.consent.ConsentForm
import app.consent.ConsentFormLoadSuccessListener
import app.binding.EdgeNotificationSettingsBinding
import mapping.Mapper
import runtime.EventContext
import scheduling.EventScheduler
import sqlite.SqlDatabase
import synchronization.Guard

/** Shared callback whose behaviour is chosen by [i]; [j] and [k] are the objects it acts on. */
class g_2(
    val i: Int,
    val j: Any?,
    val k: Any?
) : Mapper, Guard.CriticalSection, Continuation<Any?, Any?>,
    com.google.android.material.tabs.d_2.b_2, ColorSelectedListener {
    /**
     * Shows the chosen edge colour, saves it as the single colour, and marks single-colour mode
     * selected before redrawing.
     */
    override fun a(color: Int) {
        val edgeNotificationFragment = j as EdgeNotificationSettingsBinding
        val edgeNotification = k as EdgeNotificationFragment

        with(edgeNotificationFragment) {
            edgeNotificationFragment.leftImage.setBackgroundColor(color)

            // The two writes use separate editors, so a reader between the two apply calls can see
            // the colour saved before the flag is set.
            PreferenceManager.getDefaultSharedPreferences(edgeNotification.context).edit()
                .putInt("notificationEdgeSingleColorCode", color).apply()
            PreferenceManager.getDefaultSharedPreferences(edgeNotification.context).edit()
                .putBoolean("notificationEdgeSingleColorSelected", true).apply()
            // The redraw comes after both writes so the view can read the new values.
            edgeNotificationFragment.edgeLightView.refresh()
        }
    }

    /**
     * The database is always cast first, so a wrong type fails as a cast error rather than a null
     * pointer.
     */
    override fun apply(o1: Any?): Any? {
        j as h_2.a_2
        val database = o1 as SqlDatabase
        database.applySetting(null)
        // Never returns normally.
        throw NullPointerException()
    }

    /**
     * Code 2 returns the pending events for the context; any other code marks the given items
     * processed and returns null.
     */
    override fun execute(): Any? {
        return when (i) {
            2 -> {
                val scheduler = j as EventScheduler
                val m = k as EventContext
                scheduler.eventStore.queryPending(m)
            }
            else -> {
                val scheduler = j as EventScheduler
                val list = k as Iterable<*>
                scheduler.eventStore.markProcessed(list)
                null
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return ConfigFetchHandler.e(
            j as ConfigFetchHandler,
            k as Map<*, *>,
            task
        )
    }
}
