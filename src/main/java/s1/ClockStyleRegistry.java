/*
 * Holds one fixed, ordered list of clock faces, each built from a single dial drawable, and
 * getFaces hands every caller that same list.
 */
package s1;

import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.R;

import java.util.Arrays;
import java.util.List;

import n4.ClockFace;

/** The nineteen faces of the main-screen wallpaper clock (MAIN_CLOCK 0 to 18), by their dials. */
public final class ClockStyleRegistry {
    /**
     * A face's index in this list is its MAIN_CLOCK number: d_analog_1 to d_analog_12 sit at 0 to
     * 11 and new_clock_1 to new_clock_7 at 12 to 18, so inserting or reordering an entry shifts
     * every later style. Arrays.asList makes the list fixed-size, so add or remove throws
     * UnsupportedOperationException.
     */
    private static final List<ClockFace> FACES = Arrays.asList(
            new ClockFace(R.drawable.d_analog_1), new ClockFace(R.drawable.d_analog_2), new ClockFace(R.drawable.d_analog_3),
            new ClockFace(R.drawable.d_analog_4), new ClockFace(R.drawable.d_analog_5), new ClockFace(R.drawable.d_analog_6),
            new ClockFace(R.drawable.d_analog_7), new ClockFace(R.drawable.d_analog_8), new ClockFace(R.drawable.d_analog_9),
            new ClockFace(R.drawable.d_analog_10), new ClockFace(R.drawable.d_analog_11), new ClockFace(R.drawable.d_analog_12),
            new ClockFace(R.drawable.new_clock_1), new ClockFace(R.drawable.new_clock_2), new ClockFace(R.drawable.new_clock_3),
            new ClockFace(R.drawable.new_clock_4), new ClockFace(R.drawable.new_clock_5), new ClockFace(R.drawable.new_clock_6),
            new ClockFace(R.drawable.new_clock_7));

    private ClockStyleRegistry() {
    }

    public static List<ClockFace> getFaces() {
        return FACES;
    }
}
