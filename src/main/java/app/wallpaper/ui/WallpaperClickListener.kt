/*
 * Passes a row click to the adapter's optional listener, with the Dir and URL captured at bind
 * time.
 */
package app.wallpaper.ui

import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir

class WallpaperClickListener(val adapter: WallpaperAdapter, val dir: Dir, val url: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no listener set, the click does nothing.
        adapter.listener?.invoke(dir, url)
    }

}
