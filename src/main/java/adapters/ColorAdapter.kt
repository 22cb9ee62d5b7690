/*
 * Shows ClockItem entries, each as an image loaded by Glide over a container whose background
 * comes from the item's border resource. The click listener is set once per view holder when the
 * holder is created, not on every bind. It is given the holder and this adapter rather than a
 * fixed position.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChargingAnimItemBinding
import models.ClockItem
import app.listener.ActionClickListener
import com.bumptech.glide.Glide
import dagger.hilt.android.internal.managers.ViewComponentManager

class ColorAdapter(
    context: ViewComponentManager.FragmentContextWrapper,
    val items: ArrayList<ClockItem>,
    val onItemClick: (ClockItem, Int) -> Unit



) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The Hilt fragment wrapper is kept as a plain Context for Glide.
     */
    val context: Context = context

    @SuppressLint("NotifyDataSetChanged")
    inner class ColorViewHolder(val binding: ChargingAnimItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init{
            // Set in init so one listener serves the holder for its whole life; it receives type
            // 2, the holder and the adapter.
            binding.imageView.setOnClickListener(ActionClickListener(2,this, this@ColorAdapter))
        }

    }

    companion object{
        val defaultPosition = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ChargingAnimItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView)

        return ColorViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ColorViewHolder)
        // Each bind reloads the image and resets the background, so a reused holder shows nothing
        // of its previous item.
        val item = items[position]

            // Load image
            Glide.with(context)
                .load(item.imageRes)
                .into(viewHolder.binding.imageView as ImageView)

            // Set the background drawable
            viewHolder.binding.container.setBackgroundResource(item.borderRes)

        }
    }
