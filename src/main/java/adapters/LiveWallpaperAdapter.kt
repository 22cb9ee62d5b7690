/*
 * Lists live wallpaper videos from the server, loading each video URL with Glide into the row's
 * image. A download icon shows for videos not yet saved locally. Local copies are expected at
 * SpeakingNightClock/v{n}.mp4 under the app's external files directory, where n is the position
 * plus one. Taps on the image go to ItemClickListener type 0, which applies a local copy through
 * the fragment; taps on the download icon go to AdapterClickListener.
 */
package adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiService
import app.di.MultiColorClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.api.Model
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.wallpaper.VideoWPFragment
import java.io.File

class LiveWallpaperAdapter(
    private val models: ArrayList<Model>,
    val context: Context,
    fragment: VideoWPFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The fragment is held through its MultiColorClickListener type; ItemClickListener calls
     * openWallpaperChooser on it.
     */
    val fragment: MultiColorClickListener = fragment

    /**
     * Both fields are shared by all rows and overwritten on every bind, so they hold the last
     * bound row's values, not those of a clicked row.
     */
    var localPath: String? = null
    var videoUrl: String? = null

    inner class WallpaperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val homeImage: ImageView = itemView.findViewById(R.id.imageHomeItem)
        val downloadButton: ImageView = itemView.findViewById(R.id.downloadImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_wallpaper_category, parent, false)
        return WallpaperViewHolder(itemView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaperHolder = holder as WallpaperViewHolder
        val model = models[position]

        // For example, position 4 maps to v5.mp4, so list order must match the numbering of the
        // downloaded files.
        localPath = "${context.getExternalFilesDir(null)}${File.separator}SpeakingNightClock${File.separator}${"v" + (position + 1) + ".mp4"}"
        videoUrl = "${ApiService.BASE_URL}TheNightClocks/LiveWallpaper/" + model.name

        // The icon hides once the local file exists, but this is checked only when the row is
        // bound.
        wallpaperHolder.downloadButton.visibility =
            if (localPath != null && File(localPath!!).exists()) View.GONE else View.VISIBLE

        Log.d("Logger", "finalUrl: $videoUrl")

        // Load video or image with Glide
        Glide.with(context)
            .load(videoUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

            .into(wallpaperHolder.homeImage)

        // Set click listeners
        wallpaperHolder.downloadButton.setOnClickListener(AdapterClickListener(this, position, 0))
        wallpaperHolder.homeImage.setOnClickListener(ItemClickListener(this, position, 0))
    }

    override fun getItemCount(): Int {
        return models.size
    }
    /**
     * Returning the position gives every row its own view type, so a recycled holder is only
     * reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Item ids equal positions.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
