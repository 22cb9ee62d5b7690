package androidx.appcompat.widget

import android.graphics.Canvas
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services.CustomDigitalClockService

/**
 * Tick tasks of the app's wallpaper engines (one class in the minified build); kind selects the
 * target.
 * Kind 17: draws one frame of CustomDigitalClockService's canvas and, while visible, posts itself
 * again one second later.
 */
class k1_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            17 -> {
                val engine = target as CustomDigitalClockService.CustomDigitalClockEngine
                val holder = engine.surfaceHolder
                var canvas: Canvas? = null
                try {
                    if (holder.surface.isValid) {
                        canvas = holder.lockCanvas()
                        if (canvas != null) engine.digitalCanvas.draw(canvas)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (canvas != null && holder.surface.isValid) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                engine.handler.removeCallbacks(this)
                if (engine.visible) engine.handler.postDelayed(this, 1000)
            }
        }
    }
}
