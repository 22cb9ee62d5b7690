/*
 * Shows each MenuItemModel's icon in a RecyclerView row through Glide and passes taps to
 * onItemClick with the item and its position. The row count and the bound items both come from the
 * public items list.
 */
package ui.wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBackgroundWallpaperBinding
import app.clock.MenuItemModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import dagger.hilt.android.internal.managers.ViewComponentManager
import y3.h_2

class WallpaperAdapter(
        context: ViewComponentManager.FragmentContextWrapper,
        val onItemClick: (MenuItemModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context

    var items= ArrayList<MenuItemModel>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever returns a BackgroundViewHolder.
        val viewHolder:BackgroundViewHolder = holder as BackgroundViewHolder

        val requestOptions = RequestOptions()
        requestOptions.y(
            DownsampleStrategy.c, h_2())

        // Asks Glide's decoders for RGB_565 bitmaps for both still images and GIFs, two bytes per
        // pixel instead of four.
        requestOptions.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)

        // The target size is the image view's current width and height in pixels.
        Glide.with(context)
            .load(items[position].icon)
            .apply(requestOptions)
            .override(viewHolder.binding.imageView.width, viewHolder.binding.imageView.height)
            .O()
            .into(viewHolder.binding.imageView)

        // Each bind replaces the row's listener, so a tap reports the position from the latest
        // bind.
        holder.itemView.setOnClickListener { view ->
            onItemClick(items[position],position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        val binding = ItemBackgroundWallpaperBinding.inflate(inflater, parent, false)
        return BackgroundViewHolder(binding)
    }

    override fun getItemCount() = items.size


    inner class BackgroundViewHolder(val binding:ItemBackgroundWallpaperBinding) : RecyclerView.ViewHolder(binding.root)
}
