/*
 * A single object holds mutable globals that screens, views and services read and write directly,
 * with no locking, so the last writer wins. ClockPosition gives readable names to the offset, zoom
 * and drag fields. U, V and W with q0, r0 and s0 read and write the same three values for Java
 * callers. Q, P and X build fresh lists of designer options, charging items and menu entries from
 * resources on each call.
 */
package androidx.window.layout

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.clock.CustomDigitalClockItemModel
import app.clock.MenuItemModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

/**
 * App state and helpers shared by the clock screens, views and services (one class in the
 * minified build, hence the short names).
 */
object d_2 {
    /** Clock offset on the canvas: x, y. */
    @JvmField var j0 = 0f
    /**
     * Also read and written as ClockPosition.posY and offsetY, and through V and r0.
     */
    @JvmField var k0 = 0f

    /** Last touch point of a drag: x, y. */
    @JvmField var l0 = 0f
    /**
     * m0 is also ClockPosition.lastY and lastTouchY.
     */
    @JvmField var m0 = 0f

    /** Clock zoom (0.2 .. 0.5, saved as scaleWpKey / scaleAODKey). */
    @JvmField var n0 = 0.5f

    /** Analog clock parts chosen on the online/offline clock screens: hour, minute, second, dial. */
    @JvmField var q0: Drawable? = null
    /**
     * Each part stays null until a screen picks it; every new pick replaces the previous one for
     * all readers.
     */
    @JvmField var r0: Drawable? = null
    @JvmField var s0: Drawable? = null
    @JvmField var t0: Drawable? = null

    /** Set when an alarm is saved; the alarm menu then runs [p0] once when its first page shows. */
    @JvmField var o0_3 = false
    /**
     * While set, the lambda and everything it captures stay reachable from this object until it is
     * replaced or cleared.
     */
    @JvmField var p0: (() -> Unit)? = null

    /** True while the home destination is shown. */
    @JvmField var u0 = false

    /** True when the analog clock preview was opened from the offline clocks. */
    @JvmField var v0 = false

    /** Accessors of the clock offset and zoom. */
    @JvmStatic fun U(): Float = j0
    @JvmStatic fun V(): Float = k0
    @JvmStatic fun W(): Float = n0
    /**
     * These three are setters for j0, k0 and n0, not for the Drawable fields q0, r0 and s0 that
     * share their names.
     */
    @JvmStatic fun q0(value: Float) { j0 = value }
    @JvmStatic fun r0(value: Float) { k0 = value }
    /**
     * s0 stores any value as given; the 0.2 to 0.5 range is not enforced here.
     */
    @JvmStatic fun s0(value: Float) { n0 = value }

    /**
     * The options of the clock designers, one list for every kind: item i offers the i-th font
     * (an asset path), colour (a colour resource) and background (background1..6, saved as i).
     */
    @JvmStatic
    fun Q(context: Context): ArrayList<CustomDigitalClockItemModel> {
        // The three lists are read by the same index, so they must stay the same length, or
        // indexing runs past the shorter ones. For example, item 2 is fonts/fontI.TTF,
        // clock_orange and background3.
        val fonts = listOf("fonts/fontBold.TTF", "fonts/fontBoldI.TTF", "fonts/fontI.TTF", "able.ttf", "textureRoad.otf", "fonts/new_digital.ttf")
        val colors = listOf(R.color.white, R.color.clock_red, R.color.clock_orange, R.color.clock_yellow, R.color.clock_green, R.color.clock_blue)
        val backgrounds = listOf(R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4, R.drawable.background5, R.drawable.background6)
        return fonts.indices.mapTo(ArrayList()) {
            // One drawable serves as both image fields of the item.
            val background = ContextCompat.getDrawable(context, backgrounds[it])
            CustomDigitalClockItemModel(background, background, colors[it], fonts[it])
        }
    }

    /** An unselected charging animation of the list: thumbnail [imageRes], number [id]. */
    @JvmStatic
    fun P(imageRes: Int, id: Int): models.ClockItem? = models.ClockItem(false, imageRes, R.drawable.unselected_charging_item_bg, id)

    /**
     * The menu list shared by the menu screens; each screen shows one range of it:
     * wallpapers 0..9, alarm tools 9..15, custom clocks 15..18, AOD 18..30.
     */
    @JvmStatic
    fun X(context: Context): ArrayList<MenuItemModel> {
        // The list is built anew on every call, so a screen may change its copy without affecting
        // the others.
        val list = ArrayList<MenuItemModel>()
        // position is list.size taken before the append, so it always equals the entry's index:
        // the first entry gets 0 and menu_world_clock gets 10.
        fun add(title: Int, icon: Int, menuName: Int) {
            // Every entry has bg_menu as its background and its own icon as its image.
            list.add(
                MenuItemModel(
                    ContextCompat.getDrawable(context, R.drawable.bg_menu),
                    ContextCompat.getDrawable(context, icon),
                    title = title,
                    position = list.size,
                    menuName = menuName
                )
            )
        }
        // Indexes 0 to 8 hold the nine wallpaper entries. Adding, removing or reordering any entry
        // shifts every later position and the ranges the screens read.
        add(R.string.menu_analog_clock, R.drawable.ic_menu_analog_clock, R.string.menu_wallpaper)
        add(R.string.menu_digital_clock, R.drawable.ic_menu_digital_clock, R.string.menu_wallpaper)
        add(R.string.menu_picture_clock, R.drawable.ic_menu_picture_clock, R.string.menu_wallpaper)
        add(R.string.menu_emoji_clock, R.drawable.ic_menu_emoji_clock, R.string.menu_wallpaper)
        add(R.string.menu_3d_clock, R.drawable.ic_menu_3d_clock, R.string.menu_wallpaper)
        add(R.string.menu_edge_clock, R.drawable.ic_menu_edge_clock, R.string.menu_wallpaper)
        add(R.string.menu_themes, R.drawable.ic_menu_themes, R.string.menu_wallpaper)
        add(R.string.menu_backgrounds, R.drawable.ic_menu_picture_clock, R.string.menu_wallpaper)
        add(R.string.menu_live_wallpaper, R.drawable.ic_menu_live_wallpaper, R.string.menu_wallpaper)

        // Indexes 9 to 14 hold the alarm tools, tagged alarm_clocks.
        add(R.string.alarm_clocks, R.drawable.ic_menu_3d_clock, R.string.alarm_clocks)
        add(R.string.menu_world_clock, R.drawable.ic_menu_world_clock, R.string.alarm_clocks)
        add(R.string.counter, R.drawable.ic_menu_counter, R.string.alarm_clocks)
        add(R.string.reminder, R.drawable.ic_menu_reminder, R.string.alarm_clocks)
        add(R.string.menu_stop_watch, R.drawable.ic_menu_stop_watch, R.string.alarm_clocks)
        add(R.string.speaking_clock, R.drawable.ic_menu_speaking_clock, R.string.alarm_clocks)

        // Indexes 15 to 17 hold the clock designers. Their titles repeat those of other groups, so
        // menuName or position, not the title, tells entries apart.
        add(R.string.menu_digital_clock, R.drawable.ic_menu_digital_clock, R.string.customize_clock)
        add(R.string.menu_analog_clock, R.drawable.ic_menu_offline_clock, R.string.customize_clock)
        add(R.string.menu_online_clock, R.drawable.ic_menu_online_clock, R.string.customize_clock)

        // Indexes 18 to 29 hold the AOD entries, ending with screen_saver at 29.
        add(R.string.menu_analog_clock, R.drawable.ic_menu_analog_clock, R.string.menu_aod)
        add(R.string.menu_digital_clock, R.drawable.ic_menu_digital_clock, R.string.menu_aod)
        add(R.string.menu_picture_clock, R.drawable.ic_menu_picture_clock, R.string.menu_aod)
        add(R.string.menu_emoji_clock, R.drawable.ic_menu_emoji_clock, R.string.menu_aod)
        add(R.string.menu_3d_clock, R.drawable.ic_menu_3d_clock, R.string.menu_aod)
        add(R.string.menu_edge_clock, R.drawable.ic_menu_edge_clock, R.string.menu_aod)
        add(R.string.charging_animation, R.drawable.ic_menu_charging_animation, R.string.menu_aod)
        add(R.string.menu_themes, R.drawable.ic_menu_themes, R.string.menu_aod)
        add(R.string.menu_bright_edge, R.drawable.ic_menu_bright_edge, R.string.menu_aod)
        add(R.string.menu_text_only, R.drawable.ic_menu_text_only, R.string.menu_aod)
        add(R.string.menu_full_screen_aod, R.drawable.ic_menu_full_screen_aod, R.string.menu_aod)
        add(R.string.screen_saver, R.drawable.ic_menu_screen_saver, R.string.menu_aod)

        // Entries 30 to 41: the daily events that AlarmEventsFragment lists (names are placeholders).
        add(R.string.daily_event_1, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_2, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_3, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_4, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_5, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_6, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_7, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_8, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_9, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_10, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_11, R.drawable.ic_menu_reminder, R.string.daily_event)
        add(R.string.daily_event_12, R.drawable.ic_menu_reminder, R.string.daily_event)
        // The list holds 42 entries in all, indexes 0 to 41.
        return list
    }
}
