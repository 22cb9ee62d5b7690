/*
 * Holds only a nullable background and icon drawable pair.
 */
package app.clock

import android.graphics.drawable.Drawable

data class MenuItemModelEdge(
    val bg: Drawable?,
    val icon: Drawable?
)
