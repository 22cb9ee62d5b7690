/*
 * Replacement lambda for Regex.replace that puts one space before each matched text.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper

val SpaceBeforeMatch = { match: MatchResult ->
    " " + match.value
}
