/*
 * Gives a ViewPager2 one BackgroundWallpaperItemsScreen page for each Dir in categories. A
 * callback registered at construction makes the page being raised to RESUMED the primary
 * navigation fragment of its parent manager, once ViewPager2 finishes that lifecycle update.
 */
package app.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.domain.model.wallpaper_model.Dir
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.background_wallpaper.viewpager.BackgroundWallpaperItemsScreen

class WallpaperPagerAdapter(val categories:ArrayList<Dir>,manager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(manager,lifecycle) {

    class ResumedFragmentFactory : FragmentStateAdapter.FragmentTransactionCallback(){
        override fun onFragmentMaxLifecyclePreUpdated(fragment: Fragment, state: Lifecycle.State): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
            // Pages capped below RESUMED get the default listener, so only the resuming page
            // changes primary navigation.
            return if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                FragmentRemover(fragment)
            } else super.onFragmentMaxLifecyclePreUpdated(fragment, state)
        }
    }

    init {
        registerFragmentTransactionCallback(ResumedFragmentFactory())
    }

    override fun createFragment(position: Int): Fragment {
        // Each page receives a new Dir built from the category's file, stored under category_data;
        // position ranges over 0 until categories.size.
        val file = Dir(categories[position].file)
        val fragment = BackgroundWallpaperItemsScreen()
        val bundle = Bundle()
        bundle.putSerializable("category_data", file)
        fragment.arguments=bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
