/*
 * Shows a list of Dir entries as image thumbnails in a RecyclerView. Each row's URL is built from
 * ApiService.BASE_URL, a fixed category path, the adapter's baseUrl and the entry's file. Glide
 * loads that URL at 200x200 with a spinning placeholder and full disk caching. Clicks go through
 * WallpaperClickListener, which hands the entry and the same URL to the optional listener.
 */
package app.wallpaper.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.api.ApiService
import app.binding.ShapeImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir

class WallpaperAdapter(context: FragmentActivity, val baseUrl: String, val listener: ((Dir, String) -> Unit)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class ViewHolder(val binding: ShapeImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the activity passed in; Glide and the color lookups both use it.
     */
    val context: Context = context

    /**
     * Callers fill or replace this list and must notify the adapter themselves, since nothing here
     * does.
     */
    var items: ArrayList<Dir> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ShapeImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        val viewHolder = holder as ViewHolder
        val dir = items[position]
        // Example: baseUrl "night" and file "a.jpg" give BASE_URL followed by
        // "AutoWallpaperCategories/night/a.jpg".
        val url = "${ApiService.BASE_URL}AutoWallpaperCategories/$baseUrl/${dir.file}"

        // A new listener is set on each bind, so a recycled row reports its current entry and URL.
        holder.itemView.setOnClickListener(WallpaperClickListener(this, dir, url))

        Glide.with(context)
            .load(url)
            .override(200,200)
            .placeholder(       CircularProgressDrawable(context)
            .apply {
                // The same color is passed three times, so the spinner keeps one color through
                // every phase.
                setColorSchemeColors(
                    androidx.core.content.ContextCompat.getColor(
                        context, R.color.light_blue_A200
                    ),
                    androidx.core.content.ContextCompat.getColor(
                        context, R.color.light_blue_A200
                    ),
                    androidx.core.content.ContextCompat.getColor(
                        context, R.color.light_blue_A200
                    )
                )
                centerRadius = 30F
                strokeWidth = 5F
                // Starting the drawable makes the placeholder animate until Glide swaps in the
                // loaded image.
                start()
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(viewHolder.binding.shapesIv)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
