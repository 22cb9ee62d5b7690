/*
 * Forwards each WindowLayoutInfo into a SendChannel with trySend, which never suspends and drops
 * any value a full or closed channel refuses.
 */
package androidx.window.layout

import androidx.core.util.Consumer
import kotlinx.coroutines.channels.SendChannel

class ChannelConsumer(
    private val channel: SendChannel<@JvmSuppressWildcards WindowLayoutInfo>
) : Consumer<@JvmSuppressWildcards WindowLayoutInfo> {
    override fun accept(info: @JvmSuppressWildcards WindowLayoutInfo) {
        channel.trySend(info)
    }
}
