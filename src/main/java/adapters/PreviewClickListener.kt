/*
 * Click handler for ClockPreviewAdapter rows that reports the chosen preview through
 * onPreviewSelected and moves the check mark to the clicked row.
 */
package adapters

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import java.io.File

class PreviewClickListener(
    private val position: Int,
    private val adapter: ClockPreviewAdapter,
    private val holder: ClockPreviewAdapter.PreviewViewHolder,
    private val file: File

) : View.OnClickListener {

    override fun onClick(view: View?) {
        AppUtils.logAnalyticsEvent("ClockElementAdapter_clockPreviewCard", "ClockElementAdapter_clockPreviewCard-->Clicked")
        if (position != RecyclerView.NO_POSITION) {
            // Passes the thumbnail's current drawable, the adapter's element key, the position and
            // the file name. The old selection is then rebound before selectedPosition changes, so
            // both rows update.
            adapter.onPreviewSelected?.invoke((holder.binding.thumbnail as ImageView).drawable,
                adapter.clockElementSelectedPositionString, position, file.name
            )
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position)
        }
    }
}
