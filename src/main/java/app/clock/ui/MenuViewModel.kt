/*
 * Prepares the menu list once, when the view model is created. The init block creates an empty
 * list and passes it to a_2.h together with each entry's title, description and icon resource ids.
 * It then posts the list to menuItemsLiveData for observers. menuItems and the LiveData refer to
 * the same list object, so later changes made through menuItems reach observers only if the list
 * is posted again.
 */
package app.clock.ui

import android.app.Application
import androidx.concurrent.futures.a_2
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.clock.IntroGuideModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

class MenuViewModel(application: Application) : AndroidViewModel(application) {
    init {
        getApplication<Application>().applicationContext
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so this must stay above
     * the block that calls postValue on it.
     */
    val menuItemsLiveData = MutableLiveData<ArrayList<IntroGuideModel>>()
    /**
     * Nullable and publicly writable; the init block gives it a fresh ArrayList before any entry
     * is passed.
     */
    var menuItems: ArrayList<IntroGuideModel>? = null

    init {
        menuItems = ArrayList()

        // menuItems is a var and cannot be smart-cast, so each ?.let reads it once and hands the
        // non-null list to a_2.h as items.
        menuItems?.let { items ->
            a_2.h(
                R.string.menu_analog_clock,
                R.string.analog_clock_description,
                R.drawable.ic_menu_analog_clock,
                items
            )
        }

        // Every entry uses the same argument order: title string, description string, icon
        // drawable, then the list.
        menuItems?.let { items ->
            a_2.h(
                R.string.menu_digital_clock,
                R.string.digital_clock_description,
                R.drawable.ic_menu_digital_clock,
                items
            )
        }

        menuItems?.let { items ->
            a_2.h(R.string.menu_picture_clock, R.string.picture_clock_description, R.drawable.ic_menu_picture_clock, items)
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_emoji_clock, R.string.emoji_clock_description,
                R.drawable.ic_menu_emoji_clock, items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_3d_clock,
                R.string.three_d_clock_description,
                R.drawable.ic_menu_3d_clock,
                items
            )
        }


        menuItems?.let { items ->
            a_2.h(R.string.menu_edge_clock, R.string.edge_clock_description, R.drawable.ic_menu_edge_clock, items)
        }

        menuItems?.let { items ->
            a_2.h(R.string.charging, R.string.charging_description, R.drawable.ic_menu_charging_animation, items)
        }

        menuItems?.let { items ->
            a_2.h(R.string.theme, R.string.theme_description, R.drawable.ic_menu_themes, items)
        }

        menuItems?.let { items ->
            a_2.h(R.string.menu_bright_edge, R.string.edge_notification_description, R.drawable.ic_menu_bright_edge, items)
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_text_only,
                R.string.text_only_description,
                R.drawable.ic_menu_text_only,
                items
            )
        }

        menuItems?.let { items ->
            a_2.h(R.string.menu_full_screen_aod, R.string.bed_side_description, R.drawable.ic_menu_full_screen_aod, items)
        }

        menuItems?.let { items ->
            a_2.h(R.string.screen_saver, R.string.screen_saver_description, R.drawable.ic_menu_screen_saver, items)
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_offline_clock, R.string.offline_clock_description,
                R.drawable.ic_menu_offline_clock, items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_online_clock, R.string
                    .online_clock_description, R.drawable.ic_menu_online_clock, items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.alarm_clocks,
                R.string.alarm_clock_description,
                R.drawable.ic_menu_3d_clock,
                items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_world_clock, R.string.world_clock_description,
                R.drawable.ic_menu_world_clock, items
            )
        }

        menuItems?.let { items ->
            a_2.h(R.string.counter, R.string.counter_description, R.drawable.ic_menu_counter, items)
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.reminder,
                R.string.reminder_description1,
                R.drawable.ic_menu_reminder,
                items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_stop_watch, R.string.stop_watch_description,
                R.drawable.ic_menu_stop_watch, items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.speaking_clock, R.string.speaking_clock_description,
                R.drawable.ic_menu_speaking_clock, items
            )
        }

        menuItems?.let { items ->
            a_2.h(
                R.string.menu_live_wallpaper, R.string.live_wallpaper_description,
                R.drawable.ic_menu_live_wallpaper, items
            )
        }

        // postValue hands the list to the main thread later, so observers see it only after this
        // constructor returns; LiveData keeps it as the latest value for observers that attach
        // afterwards.
        menuItemsLiveData.postValue(menuItems)
    }
}
