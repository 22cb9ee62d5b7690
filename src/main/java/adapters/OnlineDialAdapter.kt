/*
 * Shows the dial images of one online clock category, loading each from the server with Glide. A
 * row's URL joins the API base URL, the fixed "TheNightClocks/5/" segment, categoryPath and the
 * entry's name. A null category list yields no rows.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.binding.ImageItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.OnlineClockSubCategory

class OnlineDialAdapter(
    private val context: Activity,
    private val categories: List<OnlineClockSubCategory>?,
    private val categoryPath: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class DialViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The layout is inflated with the parent for its layout params but not attached, then
         * bound to ImageItemBinding.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.online_clock_dials_layout, parent, false)
        val binding = ImageItemBinding.bind(view)
        return DialViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder=(holder as DialViewHolder)

        val category = categories?.get(position)
        // For categoryPath "Roman" and name "a.png" this gives BASE_URL followed by
        // "TheNightClocks/5/Roman/a.png".
        var finalUrl = "${ApiService.BASE_URL}TheNightClocks/5/" + categoryPath + "/" + category?.name
        // Using the application context ties the load to the app's lifetime instead of the
        // activity's.
        Glide.with(context.applicationContext)
            .load(finalUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(holder.binding.image)
    }


}
