package units;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Size and text helpers of the canvas clocks.
 */
public final class DimensionUnits {
    private DimensionUnits() {
    }

    /** value in the given TypedValue unit (e.g. 1 = dp, 2 = sp) converted to pixels for the view's display. */
    public static float applyDimension(View view, int unit, float value) {
        return TypedValue.applyDimension(unit, value, view.getResources().getDisplayMetrics());
    }

    /** value in the given TypedValue unit converted to pixels for the context's display. */
    public static float applyDimension(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /** A new builder holding text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
