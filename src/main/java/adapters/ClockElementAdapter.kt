/*
 * Shows a list of strings as buttons in which one position, selectedPosition, is highlighted.
 * Binding writes each string as button text and tints the selected row. A click goes through
 * ItemClickListener type 1, which calls onSelectListener and then moves the highlight by rebinding
 * the old and new rows.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwitchableRootBinding2
import app.callback.OnClickHandler
import androidx.core.content.ContextCompat as DrawableLoader
import app.util2.AppUtils
import app.version.UnitValue
import com.google.android.material.button.MaterialButton
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class ClockElementAdapter(
    private val context: Context,
    private val clockElementSelectedArrayList: java.util.ArrayList<String>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted row. It starts at the first item and is changed only by the click
     * path, which rebinds both affected rows.
     */
    var selectedPosition = 0

    var onSelectListener: OnClickHandler<Int, UnitValue>? = null

    class ClockElementViewHolder(val binding: SwitchableRootBinding2) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ClockElementViewHolder(SwitchableRootBinding2.inflate(LayoutInflater.from(parent.context),parent,false))

    }

    override fun getItemCount(): Int {
        return clockElementSelectedArrayList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = (holder as ClockElementViewHolder).binding
        try {
            val element = clockElementSelectedArrayList[position]
            (holder.secondaryView as MaterialButton).text = element
            // The selected row gets the download_btn tint and every other row a transparent one,
            // so rebinding a row is enough to clear an old highlight.
            val drawable = if (selectedPosition == position) DrawableLoader.getColorStateList(context,R.color.download_btn)
            else DrawableLoader.getColorStateList(context,android.R.color.transparent)
            holder.secondaryView.backgroundTintList = drawable

            // The position is captured at bind time, so the listener keeps that index until the
            // row is bound again.
            holder.secondaryView.setOnClickListener( ItemClickListener(position,  this) )



        } catch (e: Exception) {
            // A failure while binding, such as the view not being a MaterialButton, leaves the row
            // partly bound and is sent as an analytics event instead of crashing.
            e.stackTrace
            AppUtils.logAnalyticsEvent(
                "ClockElementAdapterClockSelectView",
                "ClockElementAdapterClockSelectView-->Exception $e"
            )
        }
    }



}
