/*
 * Turns backend listener callbacks into a cold Flow: each collection registers its own
 * channel-backed listener and unregisters it when collection ends.
 */
package androidx.window.layout

import android.app.Activity
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WindowInfoTrackerImpl(
    windowMetricsCalculator: WindowMetricsCalculator,
    private val backend: WindowLayoutBackend
) : WindowInfoTracker {
    override fun windowLayoutInfo(activity: Activity): Flow<WindowLayoutInfo> {
        return flow {
            val channel = Channel<WindowLayoutInfo>(Channel.BUFFERED)
            val listener = ChannelConsumer(channel)
            // The executor runs callbacks inline, so each update goes straight into the buffered
            // channel until it is emitted.
            backend.addWindowLayoutListener(activity, Executor { it.run() }, listener)
            // Nothing closes the channel, so only cancellation or an exception ends the loop.
            try {
                for (info in channel) {
                    emit(info)
                }
            } finally {
                backend.removeWindowLayoutListener(listener)
            }
        }
    }
}
