/*
 * Suspend-style contract for loading wallpaper categories wrapped in a Resource: each method takes
 * a Kotlin Continuation and returns Object, which is how Kotlin suspend functions appear to Java.
 */
package repository;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories;

import kotlin.coroutines.Continuation;

import util.Resource;

public interface WallpaperCategoryRepository {
    Object fetchAllCategories(Continuation<? super Resource<LocalWallpaperCategories>> continuation);

    Object fetchCategories(String key, Continuation<? super Resource<LocalWallpaperCategories>> continuation);
}
