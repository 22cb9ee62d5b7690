/*
 * Retrofit suspend endpoints that fetch LocalWallpaperCategories, either all of them or for one
 * category; each Java signature ends in a Continuation and returns Object.
 */
package api;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface WallpaperCategoriesApi {
    @GET("AutoWallpaperCategories/")
    Object getCategories(Continuation<? super LocalWallpaperCategories> continuation);

    /**
     * encoded = true puts category into the path unescaped.
     */
    @GET("AutoWallpaperCategories/{category}")
    Object getCategory(@Path(encoded = true, value = "category") String category, Continuation<? super LocalWallpaperCategories> continuation);
}
