/*
 * Every method is abstract, so an implementer must handle all three. The position picks the
 * wallpaper or option.
 */
package app.ui.menu

import android.view.View

/**
 * Click handler that the apply/preview screens' bindings call: back arrow, preview of an option,
 * apply of the chosen wallpaper or option.
 */
interface AodSettingsModel {
    fun onArrowClick(view: View)

    fun previewWallpaper(view: View, holder: Boolean, position: Int)

    fun applyWallpaper(view: View, position: Int)
}
