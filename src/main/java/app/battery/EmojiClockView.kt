package app.battery

import android.content.Context
import android.view.View
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.activity.LockScreenOffViewModel

/**
 * The emoji clock face that the wallpaper services, the AOD screen and the AOD preview build. Its
 * drawing and assets are not in the tree; this holds only the constructors its callers use (face
 * index, then the preview and AOD flags or the AOD screen's view model), and draws nothing.
 */
class EmojiClockView(context: Context) : View(context) {
    constructor(context: Context, style: Int, isPreview: Boolean, isAod: Boolean) : this(context)
    constructor(context: Context, style: Int, tapListener: LockScreenOffViewModel?) : this(context)
}
