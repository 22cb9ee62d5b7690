/*
 * Declares a source of per-activity window layout updates, exposed as a Flow.
 */
package androidx.window.layout

import android.app.Activity
import kotlinx.coroutines.flow.Flow

interface WindowInfoTracker {
    fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo>

    companion object {
        private val TAG = WindowInfoTracker::class.simpleName
        val decorator = EmptyDecorator
    }
}
