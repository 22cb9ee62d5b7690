/*
 * Handles option taps. Mode 0 treats the adapter as a `BackgroundOptionAdapter` and acts on that
 * adapter's own mode. Mode 1 calls `onClickFont`. Mode 2 saves the position under
 * KEY_NAME_COLOR_POS, calls `onClickMultiColor` and redraws every row so the selection marker
 * moves. Mode 3 only calls `onClickBackground`. Any other listener mode does nothing.
 */
package adapters

import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
// not in the build yet: import ui.wallpaper.WallpaperAdapter

class ModeClickListener(
    private val adapter: RecyclerView.Adapter<*>,
    private val position: Int,
    private val mode: Int,

    ) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Throws ClassCastException when mode is 0 and the adapter is of any other type.
                val items =     (adapter as BackgroundOptionAdapter).items
                val listener = adapter.listener
                when (adapter.mode) {
                    1 -> {
                        listener.onClickFont(items[position], position)
                        AppUtils.logAnalyticsEvent("AODTextBedAdapter_clickFont","AODTextBedAdapter_clickFont-->clicked")
                    }
                    2 -> {
                        // `apply` updates the in-memory value right away, so the rebind triggered
                        // below already sees the new position.
                        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit()
                            .putInt("KEY_NAME_COLOR_POS", position).apply()
                        AppUtils.logAnalyticsEvent("AODTextBedAdapter_ClickColor","AODTextBedAdapter_ClickColor Exception-->clicked")
                        listener.onClickMultiColor(items[position], position)
                        adapter.notifyDataSetChanged()
                    }
                    3 -> {
                        // Nothing is saved here, unlike mode 2; the marker for this mode reads
                        // KEY_NAME_BACKGROUND.
                        listener.onClickBackground(position)
                        AppUtils.logAnalyticsEvent("AODTextBedAdapter_ClickBackground","AODTextBedAdapter_ClickBackground Exception-->clicked")
                    }
                    else -> {}
                }
            }

            else -> {
                // not in the build yet: (adapter as WallpaperAdapter).onItemClick?.invoke(
                // not in the build yet:     adapter.items[position],
                // not in the build yet:     position
                // not in the build yet: )
            }
        }
    }
}
