/*
 * Five static methods each return a fixed preference key, so code that writes a colour setting and
 * code that reads it use the same spelling; the private constructor stops instances.
 */
package tracker;

/**
 * Preference keys of the first canvas clock style (extra_service/ClockWallpaperServiceNew and
 * ClockWallpaperService_new), published the way each extra_settings screen publishes its own.
 */
public final class Tracker {
    public static final int version = 0;

    private Tracker() {
    }

    public static String secondColorKey() {
        return "selectsecondColor";
    }

    public static String handColorKey() {
        return "selecthrormintColor";
    }

    public static String lineColorKey() {
        return "Line_color";
    }

    public static String dotsColorKey() {
        return "select_dots_Color";
    }

    public static String numberColorKey() {
        return "select_num_Color";
    }
}
