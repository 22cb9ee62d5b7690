/*
 * Declares the two suspend calls behind the wallpaper screens. Both return
 * LocalWallpaperCategories inside a Resource, so each caller reads data on Success and the message
 * on Error.
 */
package repository

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import util.Resource

/** The background wallpaper server's listings: the categories, and the pictures of one category. */
interface WallpaperRepository {
    suspend fun getWallpapers(parentId: String): Resource<LocalWallpaperCategories>

    suspend fun getWallpapersCategory(): Resource<LocalWallpaperCategories>
}
