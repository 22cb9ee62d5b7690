package adapters

import android.view.View
import android.widget.ImageView
import app.util2.AppUtils

/**
 * Reports the tapped element, then moves the selection highlight from the old row to this one.
 */
internal class OfflineElementClickListener(
    private val owner: ClockPreviewAdapter2,
    private val holder: ClockPreviewAdapter2.PreviewHolder,
    private val position: Int,
    private val elementId: Int,


) : View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.logAnalyticsEvent("OfflineClockElementSelectPreviewAdapter","OfflineClockElementSelectPreviewAdapter-->clicked")
        // The drawable is read from the holder's thumbnail at click time, so it is whatever is shown
        // then.
        owner.selectCallback?.invoke(
            (holder.binding.thumbnail as ImageView).drawable, owner.clockElementSelectedPositionString, position,
            elementId.toString()
        )
        // The old selectedPosition is refreshed first so its highlight clears, then this row is
        // redrawn as selected.
        owner.notifyItemChanged(owner.selectedPosition)
        owner.selectedPosition = position
        owner.notifyItemChanged(position)
    }
}
