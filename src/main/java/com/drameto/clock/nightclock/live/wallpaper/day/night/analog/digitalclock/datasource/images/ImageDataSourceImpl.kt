/*
 * Holds only a private record pairing an album's name and thumbnail Uri with a mutable image
 * count.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.datasource.images

import android.net.Uri
import androidx.annotation.Keep

internal class ImageDataSourceImpl {

    @Keep
    private data class AlbumData(
        val displayName: String,
        val thumbnailPath: Uri,
        var imageCount: Int
    )
}
