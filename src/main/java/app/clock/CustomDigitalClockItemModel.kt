/*
 * Holds one custom digital clock option: nullable background and icon drawables, an Int color code
 * and a font style name.
 */
package app.clock

import android.graphics.drawable.Drawable

data class CustomDigitalClockItemModel(
        val bg: Drawable?,
        val icon: Drawable?,
        val colorCode: Int,
        val fontStyle: String
)
