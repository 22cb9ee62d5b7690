/*
 * Handles clicks for three adapters, choosing the behavior by type: 0 for LiveWallpaperAdapter, 1
 * for ClockElementAdapter, and any other value for EdgeColorAdapter. Each branch casts the adapter
 * to that class, so the type must match the adapter passed in or the click throws
 * ClassCastException. The position is fixed when the listener is created during bind.
 */
package adapters

import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import java.io.File

class ItemClickListener(private val adapter: RecyclerView.Adapter<*>, private val position: Int , val type : Int ) :
    View.OnClickListener {

    /**
     * Used by ClockElementAdapter and always selects type 1.
     */
    constructor(position: Int, adapter: ClockElementAdapter) : this(adapter, position, 1)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                adapter as LiveWallpaperAdapter

                // trimIndent drops the raw string's blank first and last lines and its
                // indentation, leaving one path. For example, position 0 gives the external files
                // dir plus SpeakingNightClock/v1.mp4. The path is rebuilt here because the
                // adapter's own localPath holds whichever row was bound last.
                adapter.localPath = """
                    ${adapter.context.getExternalFilesDir(null)}${File.separator}SpeakingNightClock${File.separator}${"v" + (position + 1) + ".mp4"}
                    """.trimIndent()
                // The video is applied only if it is already on disk. Its path is stored under
                // "video_uri" in the default shared preferences before the wallpaper chooser
                // opens; otherwise the click only logs.
                if (adapter.localPath != null && File(adapter.localPath!!).exists()) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(adapter.context)
                    val path = adapter.localPath ?: return
                    preferences
                        .edit()
                        .putString("video_uri", path)
                        .apply()
                    adapter.fragment.openWallpaperChooser()
                    AppUtils.logAnalyticsEvent(
                        "AdapterVideoListCategories_multiColor",
                        "AdapterVideoListCategories_multiColor-->Clicked"
                    )
                } else {
                    Log.e("check_video", "onBindViewHolder: not installed")
                    AppUtils.logAnalyticsEvent(
                        "AdapterVideoListCategories_CheckVideo",
                        "AdapterVideoListCategories_CheckVideo Exception-->else"
                    )
                }
            }
            1 -> {
                adapter as ClockElementAdapter
                AppUtils.logAnalyticsEvent(
                    "ClockElementAdapterClockSelectView",
                    "ClockElementAdapterClockSelectView-->Clicked"
                )

                if (position != RecyclerView.NO_POSITION ) {
                    // The listener runs before selectedPosition changes, so it sees the new index
                    // while the adapter still holds the old one. Moving from 0 to 2 rebinds row 0
                    // without the highlight and row 2 with it.
                    adapter.onSelectListener?.invoke(position)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = position
                    adapter.notifyItemChanged(position)
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here and forwards only the position to the
                // adapter's listener.
                adapter as EdgeColorAdapter
                adapter.listener.onColorSelected(position)
                AppUtils.logAnalyticsEvent(
                    "EdgeColorAdapter_imageview",
                    "EdgeColorAdapter_imageview-->Clicked"
                )
            }
        }
    }
}
