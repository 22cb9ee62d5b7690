/*
 * Gives each wallpaper engine its own MediaPlayer, built when the surface appears and released
 * when it goes. Preparation is asynchronous, so a prepared flag holds back start and pause until
 * the player is ready. The visibility at the moment preparation ends decides whether playback
 * starts at once.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.video_wp_module

import android.media.MediaPlayer
import android.preference.PreferenceManager
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder

/**
 * The video live wallpaper that VideoWPFragment applies: plays the video the live-wallpaper list saved
 * as "video_uri" (a downloaded file) on the wallpaper's surface, looping and muted, while it is seen.
 */
class GLWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        var player: MediaPlayer? = null
        private var prepared = false

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Without a saved path no player is made, and later visibility changes return early.
            val path = PreferenceManager.getDefaultSharedPreferences(this@GLWallpaperService).getString("video_uri", null) ?: return
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(path)
                isLooping = true
                setVolume(0f, 0f)
                setOnPreparedListener {
                    // Set before starting, so visibility changes from here on may start or pause
                    // the player.
                    prepared = true
                    if (isVisible) it.start()
                }
                prepareAsync()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            val player = player ?: return
            // A player still preparing is left alone; the prepared listener starts it if the
            // wallpaper is visible by then.
            if (!prepared) return
            if (visible) player.start() else player.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Reset so that the next surface builds a fresh player and waits for its preparation
            // again.
            player?.release()
            player = null
            prepared = false
            super.onSurfaceDestroyed(holder)
        }
    }
}
