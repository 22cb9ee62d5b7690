/*
 * Gives a ViewPager2 one page for each fragment in an existing list, and returns the stored
 * instance for a position every time createFragment is called.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MenuPagerAdapter(private val fragments: ArrayList<Fragment>, fa: FragmentActivity) :
    FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
