package api;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.LocalWallpaperCategories;

import hd.f_2;
import hd.s_2;

public interface WallpaperCategoriesApi {
    @f_2("AutoWallpaperCategories/")
    Object getCategories(ob.a_2<? super LocalWallpaperCategories> continuation);

    @f_2("AutoWallpaperCategories/{category}")
    Object getCategory(@s_2(encoded = true, value = "category") String category, ob.a_2<? super LocalWallpaperCategories> continuation);
}
