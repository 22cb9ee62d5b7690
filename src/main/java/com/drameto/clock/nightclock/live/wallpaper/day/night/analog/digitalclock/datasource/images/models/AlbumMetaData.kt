/*
 * Album metadata: the image count, plus the thumbnail path as a String rather than a Uri.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.datasource.images.models

import androidx.annotation.Keep

@Keep
internal data class AlbumMetaData(
    val count: Int,
    val thumbnailPath: String
)
