package app.di

import android.view.View

/**
 * Callbacks of the colour and option screens (world clock, edge notification, custom digital clock)
 * and of the live-wallpaper list; a screen overrides those it uses.
 */
interface MultiColorClickListener {
    fun onBackClick(view: View) {}
    fun onColorSelected(position: Int) {}
    fun onItemClick(path: Int) {}
    fun openWallpaperChooser() {}
}
