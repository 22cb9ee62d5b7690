/*
 * Shows edge color icons, each loaded with Glide, and checks the row whose index equals the saved
 * edge color position. Tapping an icon reports only its index to the listener.
 */
package adapters

import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.clock.MenuItemModelEdge
import app.di.MultiColorClickListener
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import java.util.ArrayList

class EdgeColorAdapter(
    val items: ArrayList<MenuItemModelEdge>,
    val context: Context,
    val listener: MultiColorClickListener

) :

    RecyclerView.Adapter<EdgeColorAdapter.EdgeColorViewHolder>() {


    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): EdgeColorViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_set_edge_color_item, parent, false)

        return EdgeColorViewHolder(view)
    }

    override fun onBindViewHolder(holder: EdgeColorViewHolder, position: Int) {
        Glide.with(context)
            .load(items[position].icon)
            .into(holder.image)

        // The choice is saved as an index that defaults to 0, so the first item is checked before
        // anything is chosen; the preference is read again for each bound row.
        val PreferenceValue =
            PreferenceManager.getDefaultSharedPreferences(context).getInt("KEY_Edge_Color_Position", 0)

        if (PreferenceValue == position)
            holder.checkView.visibility = View.VISIBLE
        else
            holder.checkView.visibility = View.GONE


        // Only the image takes clicks, and the check mark updates only when rows are rebound.
        holder.image.setOnClickListener {
            listener.onColorSelected(position)

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Finds both image views by id in item_set_edge_color_item once per holder.
     */
    class EdgeColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView
        val checkView: ImageView

        init {
            image = view.findViewById(R.id.img_video)
            checkView = view.findViewById(R.id.checkImage)

        }
    }
}
