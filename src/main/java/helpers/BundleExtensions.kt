package helpers

import android.os.Bundle
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir

/** The category a background pager page shows, as WallpaperPagerAdapter puts it in the arguments. */
fun Bundle.extractDir(): Dir? = getSerializable("category_data") as Dir?
