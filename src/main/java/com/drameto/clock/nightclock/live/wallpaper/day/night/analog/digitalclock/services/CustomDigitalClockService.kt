/*
 * Wallpaper service whose engine holds a CustomDigitalClockCanvas and a k1_2 runnable built with
 * the engine and 17. The runnable is posted on the engine's looper at construction. Visibility
 * callbacks post or remove it, and surface destruction removes it and clears the visible flag. No
 * preferences are read.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder
import androidx.appcompat.widget.k1_2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.canvas.CustomDigitalClockCanvas

class CustomDigitalClockService : WallpaperService(){

    override fun onCreateEngine(): Engine {
        return  CustomDigitalClockEngine()

    }
    /**
     * Requests the stop when the system reports low memory.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        this.stopSelf()
    }
    inner class CustomDigitalClockEngine : Engine() {
        /**
         * `!!` throws if the constructing thread has no looper.
         */
        val handler = Handler(Looper.myLooper()!!)
        val tickTask = k1_2(this, 17)
        var visible = true
        /**
         * Created once per engine and bound to the service context.
         */
        val digitalCanvas = CustomDigitalClockCanvas(this@CustomDigitalClockService)
        init {
            // Posted before any visibility callback arrives.
            handler.post(tickTask)
        }
        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            Log.d("clockLog", "onSurfaceChange width $width")
            Log.d("clockLog", "onSurfaceChange height $height")
            super.onSurfaceChanged(holder, format, width, height)
        }

         /**
          * Stops scheduling once the surface is gone.
          */
         override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            handler.removeCallbacks(tickTask)
            visible = false
        }
        /**
         * Posts on visible and removes on hidden, without removing first.
         */
        override fun onVisibilityChanged(
            visible: Boolean
        ) {
            this.visible = visible
            if (visible) {
                handler.post(tickTask)
            } else {
                handler.removeCallbacks(tickTask)
            }
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
