/*
 * Shows a list of clock-element preview drawables, one row per resource id, and marks one row with
 * a check. The constructor uses a one-letter element code to choose which of four saved positions
 * counts as selected. Glide loads each image into a target wrapping the holder. A click hands this
 * adapter, the holder, the position and the resource id to OfflineElementClickListener.
 * selectCallback is left null here.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnalogClockItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal class ClockPreviewAdapter2(
    val context: Context,
    private val clockElementSelectedPreviewArrayList: ArrayList<Int>,
    val clockElementSelectedPositionString: String,
    daySelectedPosition: Int,
    hourSelectedPosition: Int,
    minuteSelectedPosition: Int,
    secondSelectedPosition: Int,
) : RecyclerView.Adapter<ClockPreviewAdapter2.PreviewHolder>() {
    var selectedPosition: Int = 0
    var selectCallback: ((Drawable, String, Int, String) -> Unit)? = null

    init {
        // Only "d", "h", "m" and "s" are matched; any other code keeps selectedPosition at 0, so
        // the first row shows as selected.
        when (clockElementSelectedPositionString) {
            "d" -> {
                this.selectedPosition = daySelectedPosition
            }

            "h" -> {
                this.selectedPosition = hourSelectedPosition
            }

            "m" -> {
                this.selectedPosition = minuteSelectedPosition
            }

            "s" -> {
                this.selectedPosition = secondSelectedPosition
            }
        }
    }

    override fun onBindViewHolder(holder: PreviewHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = clockElementSelectedPreviewArrayList[position]
        Glide.with(context).load(item).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(PreviewImageTarget(holder))
        // The check is set to both states on every bind, because a recycled holder may still show
        // the mark from an earlier row.
        holder.binding.checkSelected.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        holder.binding.clockPreviewCard.setOnClickListener(OfflineElementClickListener(this, holder, position, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(AnalogClockItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    override fun getItemCount(): Int {
        return clockElementSelectedPreviewArrayList.size
    }

    class PreviewHolder(val binding: AnalogClockItemBinding) : RecyclerView.ViewHolder(binding.root)


}
