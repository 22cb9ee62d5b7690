/*
 * Feeds the album grid with one row per AlbumItem, showing its cover image and name and passing
 * taps to onClick. onCreateViewHolder inflates album_rv_item and wraps the card, image and name
 * views in a SwitchableRootBinding held by MyViewHolder. onBindViewHolder then fills those views
 * from albums. albums is a public var that the owner replaces, and the owner must notify the
 * adapter afterwards, because the adapter does not watch the list.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.album

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SwitchableRootBinding
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import app.util2.AppUtils.setClickAction
import model.AlbumItem

class AlbumsAdapter(
    var albums: ArrayList<AlbumItem>,
    private val onClick: ((item: AlbumItem) -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.album_rv_item,
            parent, false
        )
        val container = R.id.container
        // Lookups are nested: card, then image, then name. The first one missing throws
        // NullPointerException naming its resource.
        val container1 = ViewBindings.findChildViewById<CardView>(view, container)
        val imageView = container1?.let {
            val imageView = R.id.imageView
            val imageView1 = ViewBindings.findChildViewById<ImageView>(view, imageView)

            if (imageView1 != null) {
                val tvAlbumName = R.id.tvAlbumName
                val appCompatTextView = ViewBindings.findChildViewById<TextView>(view, tvAlbumName)

                if (appCompatTextView != null) {
                    val constraintLayout: ConstraintLayout = view as ConstraintLayout
                    SwitchableRootBinding(
                        constraintLayout,
                        it,
                        imageView1,
                        appCompatTextView,
                        0
                    )
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                tvAlbumName
                            )
                        )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            imageView
                        )
                    )
                )
            }

        } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    container
                )
            )
        )
        return MyViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder creates only MyViewHolder.
        val holder1: MyViewHolder = holder as MyViewHolder
        val item = albums[position]

        with(holder1.binding) {
            // Calling into() again on a recycled ImageView makes Glide clear that view's earlier
            // request, so an old cover cannot land on a reused row.
            Glide.with(contentView as ImageView).load(item.albumImage).into(contentView as ImageView)
            val textView = extraTag as TextView
            textView.text = item.albumName
            // A TextView must be selected for marquee ellipsizing to scroll a long album name.
            textView.isSelected = true
        }
    }

    override fun getItemCount(): Int {
        return albums.size
    }

    /**
     * Inner, so the click listener can read the adapter's current albums and onClick.
     */
    inner class MyViewHolder(val binding: SwitchableRootBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            (binding.frameContainer as CardView).setClickAction {
                try {
                    val adapterPosition = this.adapterPosition
                    // adapterPosition is -1 while the row's position is unknown, and it can be out
                    // of range right after the list is replaced, so such taps are ignored.
                    if (adapterPosition >= 0 && adapterPosition < this@AlbumsAdapter.albums.size) {
                        this@AlbumsAdapter.onClick(this@AlbumsAdapter.albums[adapterPosition])
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }
}
