/*
 * Binds a list of PhotoItem entries to grid cells and loads each item's path into the cell image
 * with Glide. Taps are reported through the onItemClick lambda. The owner swaps the items list and
 * then calls notifyDataSetChanged. Counting, binding and click lookup all read that same list, so
 * they stay consistent with whatever list was assigned last.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChargingAnimItemBinding
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R
import model.PhotoItem

class PhotosRvAdapter(
    var items: ArrayList<PhotoItem>, private val onItemClick: (PhotoItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Every holder comes from onCreateViewHolder, which only returns MyViewHolder, so this
        // cast holds.
        holder as MyViewHolder
        val imageView = holder.binding.imageView as ImageView
        // Loading into the same view replaces any earlier Glide request on a recycled cell, so a
        // stale image does not land in it.
        Glide.with(imageView).load(item.path).into(imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.photo_rv_item, parent, false)

        // Both container and imageView must exist in photo_rv_item; a missing one throws with its
        // resource name.
        val container = view.findViewById<CardView>(R.id.container)
        if (container != null) {
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            if (imageView != null) {
                val binding = ChargingAnimItemBinding(
                    view as ConstraintLayout, container, imageView, 2
                )
                return MyViewHolder(binding)
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            R.id.imageView
                        )
                    }"
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        R.id.container
                    )
                }"
            )
        }

    }


    override fun getItemCount(): Int {
        return items.size
    }


    inner class MyViewHolder(val binding: ChargingAnimItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once, when the holder is created, not in onBindViewHolder, so
            // recycling never adds a second listener.
            AppUtils.setClickAction(binding.container) {
                try {
                    // The position is read at tap time, not captured at bind, so the click maps to
                    // the item currently shown. It is negative while the holder has no position,
                    // and the range check skips that case as well as an index past a shorter list.
                    val position = bindingAdapterPosition
                    if (position >= 0 && position < items.size) {
                        onItemClick(items[position])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
