package adapters

import android.view.View
import android.widget.ImageView
import app.util2.AppUtils

/**
 * Reports the tapped element, then moves the selection highlight from the old row to this one.
 */
class OfflineElementClickListener(
    private val owner: OfflineElementAdapter,
    private val holder: OfflineElementAdapter.OfflineElementViewHolder,
    private val position: Int,
    private val elementId: Int,


) : View.OnClickListener {
    override fun onClick(view: View) {
        AppUtils.logAnalyticsEvent("OfflineClockElementSelectPreviewAdapter","OfflineClockElementSelectPreviewAdapter-->clicked")
        // The drawable is read from the holder's button at click time, so it is whatever is shown
        // then.
        owner.listener?.onSelected(
            (holder.binding.button as ImageView).drawable, owner.elementType, position,
            elementId.toString()
        )
        // The old selectedPosition is refreshed first so its highlight clears, then this row is
        // redrawn as selected.
        owner.notifyItemChanged(owner.selectedPosition)
        owner.selectedPosition = position
        owner.notifyItemChanged(position)
    }
}
