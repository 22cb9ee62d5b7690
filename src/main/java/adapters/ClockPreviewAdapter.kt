/*
 * Shows preview images from local files and marks one as selected with a check view. The
 * constructor picks which of four given positions starts selected, based on a one-letter key.
 * Binding loads each file with Glide into a PreviewImageTarget built on the holder. Clicks go to
 * PreviewClickListener, which reports the choice through onPreviewSelected and moves the check
 * mark.
 */
package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnalogClockItemBinding
import app.callback.UnitCallback4
import app.util2.AppUtils
import app.version.UnitValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class ClockPreviewAdapter(
    private val context: Context,
    private val clockElementSelectedPreviewArrayList: ArrayList<File>,
    val clockElementSelectedPositionString: String,
    dayPosition: Int,
    hourPosition: Int,
    minutePosition: Int,
    secondPosition: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays at 0 when the key matches none of the cases in init.
     */
    var selectedPosition = 0

    var onPreviewSelected: UnitCallback4<Drawable, String, Int, String, UnitValue>? = null

    init {
        // The key chooses which element's saved index starts highlighted: "d" takes dayPosition,
        // "h" hourPosition, "m" minutePosition and "s" secondPosition. Any other key, such as "x",
        // leaves the selection at 0.
        when (clockElementSelectedPositionString) {
            "d" -> selectedPosition = dayPosition
            "h" -> selectedPosition = hourPosition
            "m" -> selectedPosition = minutePosition
            "s" -> selectedPosition = secondPosition
        }
    }

    class PreviewViewHolder(val binding: AnalogClockItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PreviewViewHolder(AnalogClockItemBinding.inflate(LayoutInflater.from(parent.context), parent as RecyclerView))
    }

    override fun getItemCount(): Int {
        return clockElementSelectedPreviewArrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder =(holder as PreviewViewHolder)
        try {
            val file = clockElementSelectedPreviewArrayList[position]
            // Each file is loaded by its absolute path as a bitmap, cached on disk in both
            // original and transformed form, and center-cropped before delivery.
            Glide
                .with(context)
                .asBitmap()
                .load(file.absolutePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(PreviewImageTarget(holder))

            // Only the row equal to selectedPosition shows the check. The others are set to GONE
            // explicitly because holders are reused.
            if (selectedPosition == position) {
                holder.binding.checkSelected.visibility = View.VISIBLE
            } else {
                holder.binding.checkSelected.visibility = View.GONE
            }

            holder.binding.clockPreviewCard.setOnClickListener( PreviewClickListener(position,this,holder,file) )

        } catch (e: Exception) {
            e.stackTrace
            // Bind failures are sent as analytics events and the row is left as far as it got.
            AppUtils.logAnalyticsEvent("ClockElementAdapter_Exception", "ClockElementAdapter_Exception-->$e")
        }
    }

}
