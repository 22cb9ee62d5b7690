package adapters

import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import java.io.File

/**
 * Shared click handler for three adapters, chosen by type: 0 expects a LiveWallpaperAdapter, 1 a
 * ClockElementAdapter, and any other value an EdgeColorAdapter; a mismatched adapter throws
 * ClassCastException on click.
 */
class ItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int , val type : Int ) :
    View.OnClickListener {

    constructor(position: Int, adapter: ClockElementAdapter) : this(adapter, position, 1)

    override fun onClick(view: View?) {
        when (type) {
// not in the build yet:             0 -> {
// not in the build yet:                 adapter as LiveWallpaperAdapter

// not in the build yet:                 // Rebuilds the path from this listener's own position, because the adapter's
// not in the build yet:                 // localPath holds whatever row was bound last; position 0 gives "v1.mp4".
// not in the build yet:                 adapter.localPath = """
// not in the build yet:                     ${adapter.context.getExternalFilesDir(null)}${File.separator}SpeakingNightClock${File.separator}${"v" + (position + 1) + ".mp4"}
// not in the build yet:                     """.trimIndent()
// not in the build yet:                 if (adapter.localPath != null && File(adapter.localPath!!).exists()) {
// not in the build yet:                     val preferences = PreferenceManager.getDefaultSharedPreferences(adapter.context)
// not in the build yet:                     // localPath is a mutable property, so it is re-read into a local before use
// not in the build yet:                     // rather than trusting the earlier null check.
// not in the build yet:                     val path = adapter.localPath ?: return
// not in the build yet:                     preferences
// not in the build yet:                         .edit()
// not in the build yet:                         .putString("video_uri", path)
// not in the build yet:                         .apply()
// not in the build yet:                     adapter.fragment.openWallpaperChooser()
// not in the build yet:                     AppUtils.logAnalyticsEvent(
// not in the build yet:                         "AdapterVideoListCategories_multiColor",
// not in the build yet:                         "AdapterVideoListCategories_multiColor-->Clicked"
// not in the build yet:                     )
// not in the build yet:                 } else {
// not in the build yet:                     // Reached when the video file for this row does not exist yet; nothing is
// not in the build yet:                     // saved and the fragment is not notified.
// not in the build yet:                     Log.e("check_video", "onBindViewHolder: not installed")
// not in the build yet:                     AppUtils.logAnalyticsEvent(
// not in the build yet:                         "AdapterVideoListCategories_CheckVideo",
// not in the build yet:                         "AdapterVideoListCategories_CheckVideo Exception-->else"
// not in the build yet:                     )
// not in the build yet:                 }
// not in the build yet:             }
            1 -> {
                adapter as ClockElementAdapter
                AppUtils.logAnalyticsEvent(
                    "ClockElementAdapterClockSelectView",
                    "ClockElementAdapterClockSelectView-->Clicked"
                )

                // Order matters: the old selected row is refreshed before selectedPosition moves,
                // so both the old and new rows redraw.
                if (position != RecyclerView.NO_POSITION ) {
                    adapter.onSelectListener?.invoke(position)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                }
            }
// not in the build yet:             else -> {
// not in the build yet:                 adapter as EdgeColorAdapter
// not in the build yet:                 adapter.listener.onColorSelected(position)
// not in the build yet:                 AppUtils.logAnalyticsEvent(
// not in the build yet:                     "EdgeColorAdapter_imageview",
// not in the build yet:                     "EdgeColorAdapter_imageview-->Clicked"
// not in the build yet:                 )
// not in the build yet:             }
        }
    }
}
