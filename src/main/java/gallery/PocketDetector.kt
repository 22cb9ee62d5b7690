/*
 * Keeps the sheet's selected index in step with ViewPager2 page changes.
 */
package gallery

import androidx.viewpager2.widget.ViewPager2
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.picture_clock.gallery_bottom_sheet.GalleryBottomSheet

/** The gallery sheet's page callback (written from GalleryBottomSheet): a swipe moves the sheet's selected page too. */
class PocketDetector(private val sheet: GalleryBottomSheet) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Called with the newly selected page, for swipes as well as programmatic page changes.
        sheet.selectedIndex = position
    }
}
