/*
 * Wraps the wallpaper source's two category calls in Resource results, running each one on the IO
 * dispatcher so callers need not leave the main thread. Exceptions from the source are logged and
 * returned as Resource.Error with their message, or a fixed fallback text when the message is
 * null.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.data.repositories

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.WallpaperRepository
import api.WallpaperCategoriesApi as WallpaperSource
import util.Resource

class WallpaperRepositoryImpl(
    private val wallpaperSource: WallpaperSource
) : WallpaperRepository {
    /**
     * Passes parentId unchanged to getCategory. A failure whose message is null still yields an
     * Error with readable text.
     */
    override suspend fun getWallpapers(parentId: String): Resource<LocalWallpaperCategories> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                Resource.Success(wallpaperSource.getCategory(parentId))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(e.message ?: "An unknown error occurred.")
            }
        }
    }

    /**
     * Same wrapping as getWallpapers, but fetches the category list without a parent id.
     */
    override suspend fun getWallpapersCategory(): Resource<LocalWallpaperCategories> {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                Resource.Success(wallpaperSource.getCategories())
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(e.message ?: "An unknown error occurred.")
            }
        }
    }

}
