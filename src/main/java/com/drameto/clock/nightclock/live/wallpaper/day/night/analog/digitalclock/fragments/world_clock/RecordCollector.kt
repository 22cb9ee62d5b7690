/*
 * Forwards each list emitted by a flow into the fragment's list adapter, and drops the emission
 * while that adapter is still null.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.world_clock

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.ModelEntity
import kotlinx.coroutines.flow.FlowCollector

class RecordCollector(private val fragment: WorldClockFragment) : FlowCollector<List<ModelEntity>?>{
    override suspend fun emit(value: List<ModelEntity>?) {
        (fragment.adapter ?: return).submitList(value)
    }
}
