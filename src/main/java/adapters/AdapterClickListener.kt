/*
 * Routes a list row's click to the owning adapter, choosing the branch from clickType. Type 0
 * treats the owner as a LiveWallpaperAdapter and calls its fragment. Any other type treats it as a
 * CustomClockOptionAdapter and, by that adapter's mode, calls the font, multi-color or background
 * callback and logs an analytics event. The position is fixed when the listener is created.
 */
package adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util2.AppUtils

internal class AdapterClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val position: Int,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {

            0 -> {
                val pos = position
                // The cast throws ClassCastException if clickType 0 is paired with any other
                // adapter type; the same holds for the cast in the else branch.
                val wallpaperAdapter = owner as LiveWallpaperAdapter

                wallpaperAdapter.apply {
                    // The position is shifted by one, so row 0 reaches onItemClick as 1.
                    fragment.onItemClick(pos + 1)

                }

            }

            else -> {
                val pos = position
                val optionAdapter = owner as CustomClockOptionAdapter
                val arrayList = optionAdapter.items
                val optionListener = optionAdapter.listener
                // A mode other than 1, 2 or 3 matches no branch, so the click does nothing.
                when (optionAdapter.mode) {
                    1 -> {
                        AppUtils.logAnalyticsEvent(
                            "DigitalClockAdapter_clickFont",
                            "DigitalClockAdapter_clickFont-->Clicked"
                        )
                        val item = arrayList.get(pos)
                        optionListener.onClickFont(item, pos)
                    }

                    2 -> {
                        val item = arrayList.get(pos)
                        optionListener.onClickMultiColor(item, pos)
                        AppUtils.logAnalyticsEvent(
                            "DigitalClockAdapter_MultiClick",
                            "DigitalClockAdapter_MultiClick-->Clicked"
                        )
                    }

                    3 -> {
                        optionListener.onClickBackground(pos)
                        AppUtils.logAnalyticsEvent(
                            "DigitalClockAdapter_MultiColor",
                            "DigitalClockAdapter_MultiColor-->Clicked"
                        )
                    }
                }
            }


        }
    }


}
