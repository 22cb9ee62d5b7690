/*
 * Serves the given fragments as ViewPager2 pages, one per list entry. The page count follows the
 * list's size at each call, and position i returns the instance stored at i.
 */
package gallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The gallery sheet's pages (photos, then albums), in the order given. */
class GalleryPagerAdapter(private val fragments: ArrayList<Fragment>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]
}
