/*
 * toString returns only the font name, so a list adapter that shows items through toString
 * displays the name, never the path.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments

/** A font of the text-only clock's font list: the name the list shows and its asset path. */
data class AlgorithmItem(val fontName: String, val fontPath: String) {
    override fun toString() = fontName
}
