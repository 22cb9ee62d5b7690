/*
 * Lists saved cities in a RecyclerView and diffs each submitted list against the previous one
 * through SameCity. Each row binds its zone id as both the title text and the clock view's time
 * zone.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClockItemBinding
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.database.data_base_for_list.ModelEntity

/** The saved world-clock cities: each row shows the city's zone and the current time there. */
class WorldClockAdapter : ListAdapter<ModelEntity, WorldClockAdapter.CityHolder>(SameCity) {

    /**
     * Holds the data binding, so reused rows never look their views up again.
     */
    class CityHolder(val binding: ClockItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CityHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.world_clock_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        // city_name holds the zone id the city was saved under, such as "Europe/Paris".
        val zone = getItem(position).city_name
        holder.binding.titleView.text = zone
        /**
         * The clock view draws its time in this zone, so the title and the clock always name the
         * same zone.
         */
        holder.binding.clockView.timeZone = zone
    }

    object SameCity : DiffUtil.ItemCallback<ModelEntity>() {
        /**
         * Rows match by zone id, so two entries with the same city_name count as one item.
         */
        override fun areItemsTheSame(oldItem: ModelEntity, newItem: ModelEntity) = oldItem.city_name == newItem.city_name
        /**
         * Any difference that ModelEntity.equals sees makes the row rebind.
         */
        override fun areContentsTheSame(oldItem: ModelEntity, newItem: ModelEntity) = oldItem == newItem
    }
}
