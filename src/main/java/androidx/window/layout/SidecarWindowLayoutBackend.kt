/*
 * Multiplexes per-activity window layout listeners onto one optional sidecar extension. The first
 * listener for an activity asks the sidecar to start reporting, later ones get the known layout
 * replayed, and removing the last one asks it to stop. SidecarCallback records each report on the
 * matching listeners and dispatches it on their executors. Adding and removing hold a lock shared
 * by all instances.
 */
package androidx.window.layout

import android.annotation.SuppressLint
import android.app.Activity
import androidx.core.util.Consumer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class SidecarWindowLayoutBackend(
    sidecar: SidecarCompat?
) : WindowLayoutBackend {

    private val sidecar: ExtensionInterfaceCompat? = sidecar

    /**
     * Copy-on-write, so dispatch iterates a snapshot without taking the lock.
     */
    private val listeners = CopyOnWriteArrayList<ActivityListener>()

    init {
        sidecar?.setExtensionCallback(SidecarCallback())
    }

    override fun addWindowLayoutListener(
        activity: Activity,
        executor: Executor,
        callback: Consumer<WindowLayoutInfo>
    ) {
        lock.withLock {
            val currentSidecar = sidecar
            if (currentSidecar == null) {
                // With no sidecar, the callback gets an empty layout at once on the calling
                // thread, bypassing the executor, and is never stored.
                callback.accept(WindowLayoutInfo(emptyList()))
                return
            }

            val hasAnyListenerForActivity = listeners.any { it.activity == activity }
            val newListener = ActivityListener(
                activity = activity,
                executor = executor,
                callback = callback
            )
            listeners.add(newListener)

            if (hasAnyListenerForActivity) {
                // Hand the layout already known for this activity to the new listener
                val lastInfo = listeners.firstOrNull { it.activity == activity }?.lastInfo
                if (lastInfo != null) {
                    newListener.lastInfo = lastInfo
                    newListener.executor.execute {
                        newListener.callback.accept(lastInfo)
                    }
                }
            } else {
                currentSidecar.onWindowLayoutChangeListenerAdded(activity)
            }
        }
    }

    override fun removeWindowLayoutListener(callback: Consumer<WindowLayoutInfo>) {
        lock.withLock {
            val currentSidecar = sidecar ?: return

            // Matched by identity, so one callback registered for several activities is removed
            // for all of them.
            val toRemove = listeners.filter { it.callback === callback }
            listeners.removeAll(toRemove)

            toRemove.forEach { listener ->
                val activity = listener.activity
                val remainsForActivity = listeners.any { it.activity == activity }
                // For example, with callbacks A and B on activity X, removing A keeps X reported,
                // and removing B then stops it.
                if (!remainsForActivity) {
                    currentSidecar.onWindowLayoutChangeListenerRemoved(activity)
                }
            }
        }
    }

    inner class SidecarCallback : ExtensionInterfaceCompat.ExtensionCallbackInterface {
        @SuppressLint("SyntheticAccessor")
        override fun onWindowLayoutChanged(activity: Activity, newLayout: WindowLayoutInfo) {
            listeners.asSequence()
                .filter { it.activity == activity }
                .forEach {
                    // Stored so that a listener added later for the same activity can be replayed
                    // this layout.
                    it.lastInfo = newLayout
                    it.executor.execute {
                        it.callback.accept(newLayout)
                    }
                }
        }
    }

    private class ActivityListener(
        val activity: Activity,
        val executor: Executor,
        val callback: Consumer<WindowLayoutInfo>
    ) {
        var lastInfo: WindowLayoutInfo? = null
    }

    companion object {
        @Volatile
        private var instance: SidecarWindowLayoutBackend? = null
        private val lock = ReentrantLock()
    }
}
