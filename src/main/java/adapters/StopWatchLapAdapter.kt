/*
 * Lists stopwatch laps, one row per `LapModel`, with `lapValue` in the first text view and
 * `lapTime` in the second. Laps are changed by assigning or editing `laps` from outside. This
 * adapter never calls notify methods itself, so the caller must do that.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintViewBinding
import app.clock.LapModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class StopWatchLapAdapter :
    RecyclerView.Adapter<StopWatchLapAdapter.StopWatchLapViewHolder>() {

    /**
     * Must not be set to null, or `getItemCount` throws.
     */
    var laps: ArrayList<LapModel>? = arrayListOf()

    class StopWatchLapViewHolder(val binding: ConstraintViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopWatchLapViewHolder {
        val binding = ConstraintViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.stop_watch_lap_layout, parent, false)
        )
        return StopWatchLapViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StopWatchLapViewHolder, position: Int) {
        val lap = laps?.get(position)

        (holder.binding.firstView as TextView).text = lap?.lapValue
        (holder.binding.secondView as TextView).text = lap?.lapTime
    }

    override fun getItemCount() = laps?.size!!
}
