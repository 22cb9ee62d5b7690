/*
 * Shows the time-zone search results as rows of city label and time. Each click passes that row's
 * item to the callback.
 */
package citylist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

/** The time-zone dialog's search list; a click on a row hands its city to [onCityClick]. */
class CityAdapter(var cities: ArrayList<CityItem>, private val onCityClick: (CityItem) -> Unit) :
    RecyclerView.Adapter<CityAdapter.CityHolder>() {

    class CityHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder looks up both text views once, and binding reuses them.
         */
        val label: TextView = view.findViewById(R.id.timeZoneName)
        val time: TextView = view.findViewById(R.id.timeDifference)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CityHolder(LayoutInflater.from(parent.context).inflate(R.layout.worldclock_layout, parent, false))

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        val city = cities[position]
        holder.label.text = city.label
        holder.time.text = city.time
        // The click listener is set again on every bind, so a recycled row reports the city it
        // currently shows.
        holder.itemView.setOnClickListener { onCityClick(city) }
    }

    /**
     * cities is a var, so a caller can swap the list, and the new list appears only after a notify
     * call.
     */
    override fun getItemCount() = cities.size
}
