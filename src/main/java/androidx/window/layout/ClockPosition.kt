/*
 * The offset, zoom and drag properties hold no state of their own: each reads and writes a field
 * of d_2, so a change made through either object is seen through both. buildMenuItems turns a menu
 * category title into one MenuItemModel per face. It looks the title up among fixed string
 * resources and returns an empty list when nothing matches.
 */
package androidx.window.layout

import android.content.Context
import androidx.core.content.ContextCompat
import app.battery.EmojiClockView
import app.clock.MenuItemModel
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R

/**
 * Readable names for the shared clock offset, zoom and drag state kept in [d_2].
 */
object ClockPosition {
    /**
     * posX and offsetX both read and write d_2.j0, and posY and offsetY both use d_2.k0; each pair
     * is two names for one value.
     */
    var posX: Float
        get() = d_2.j0
        set(value) { d_2.j0 = value }
    var posY: Float
        get() = d_2.k0
        set(value) { d_2.k0 = value }
    var offsetX: Float
        get() = d_2.j0
        set(value) { d_2.j0 = value }
    var offsetY: Float
        get() = d_2.k0
        set(value) { d_2.k0 = value }
    /**
     * scale and scaleFactor are likewise both d_2.n0.
     */
    var scale: Float
        get() = d_2.n0
        set(value) { d_2.n0 = value }
    var scaleFactor: Float
        get() = d_2.n0
        set(value) { d_2.n0 = value }
    /**
     * lastX and lastTouchX share d_2.l0; lastY and lastTouchY share d_2.m0.
     */
    var lastX: Float
        get() = d_2.l0
        set(value) { d_2.l0 = value }
    var lastY: Float
        get() = d_2.m0
        set(value) { d_2.m0 = value }
    var lastTouchX: Float
        get() = d_2.l0
        set(value) { d_2.l0 = value }
    var lastTouchY: Float
        get() = d_2.m0
        set(value) { d_2.m0 = value }

    /** Attributes read by CustomAnalogClock1. */
    @JvmField val clockAttrs: IntArray = R.styleable.CustomAnalogClock1

    /** Elapsed seconds as HH:MM:SS. */
    @JvmStatic
    fun toDisplayString(seconds: Int): String =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)

    /**
     * The faces that a category of the wallpaper and AOD menus offers, one per style index that its
     * clock view draws, each shown by its preview art (or the category's icon where a face has none).
     */
    @JvmStatic
    fun buildMenuItems(context: Context, title: String): ArrayList<MenuItemModel> {
        // Each category maps to a face count and a function from index to art. Categories without
        // per-face art offer six faces that all show the category icon.
        val faces: Map<Int, Pair<Int, (Int) -> Int>> = mapOf(
            R.string.menu_analog_clock to (ANALOG_FACES.size to { i -> ANALOG_FACES[i] }),
            R.string.alarm_clocks to (ANALOG_FACES.size to { i -> ANALOG_FACES[i] }),
            R.string.menu_digital_clock to (6 to { _ -> R.drawable.ic_menu_digital_clock }),
            R.string.menu_picture_clock to (PICTURE_FACES.size to { i -> PICTURE_FACES[i] }),
            R.string.menu_emoji_clock to (EmojiClockView.FACES.size to { i -> EmojiClockView.FACES[i] }),
            R.string.menu_3d_clock to (6 to { _ -> R.drawable.ic_menu_3d_clock }),
            R.string.menu_edge_clock to (6 to { _ -> R.drawable.ic_menu_edge_clock }),
            R.string.menu_themes to (THEME_FACES.size to { i -> THEME_FACES[i] }),
            R.string.screen_saver to (6 to { _ -> R.drawable.ic_menu_screen_saver }),
        )
        // The title is compared with each category's localized text in map order, so any text that
        // matches no category gives an empty list.
        val category = faces.keys.firstOrNull { context.getString(it) == title } ?: return ArrayList()
        val (count, art) = faces.getValue(category)
        // The index becomes the item's position, which is the style index the clock view draws;
        // for example, the fourth picture face, p4, gets 3.
        return (0 until count).mapTo(ArrayList()) { i ->
            val face = ContextCompat.getDrawable(context, art(i))
            // Every item is tagged menu_wallpaper, whichever category asked.
            MenuItemModel(face, face, category, i, R.string.menu_wallpaper)
        }
    }

    /**
     * Twelve faces, where index i shows d_analog_(i+1); menu_analog_clock and alarm_clocks both
     * use this list.
     */
    private val ANALOG_FACES = intArrayOf(R.drawable.d_analog_1, R.drawable.d_analog_2, R.drawable.d_analog_3,
        R.drawable.d_analog_4, R.drawable.d_analog_5, R.drawable.d_analog_6, R.drawable.d_analog_7, R.drawable.d_analog_8,
        R.drawable.d_analog_9, R.drawable.d_analog_10, R.drawable.d_analog_11, R.drawable.d_analog_12)
    // The pictures that PictureClockView's AOD constructor tells apart by index.
    private val PICTURE_FACES = intArrayOf(R.drawable.picture1, R.drawable.p2, R.drawable.p3, R.drawable.p4,
        R.drawable.p5, R.drawable.p6, R.drawable.p7, R.drawable.p8, R.drawable.p9, R.drawable.p10, R.drawable.p11, R.drawable.p12,
        R.drawable.p13, R.drawable.p14, R.drawable.p15, R.drawable.p16, R.drawable.p17, R.drawable.p18, R.drawable.p19, R.drawable.p20,
        R.drawable.p21, R.drawable.p22, R.drawable.p23, R.drawable.p24, R.drawable.p25, R.drawable.p26, R.drawable.p27, R.drawable.p28)
    private val THEME_FACES = intArrayOf(R.drawable.theme1, R.drawable.theme2, R.drawable.theme3, R.drawable.theme4,
        R.drawable.theme5, R.drawable.theme6)
}
