/*
 * Static pixel arithmetic for the canvas clocks: unit conversion through TypedValue, corner-centre
 * formulas in plain float maths, and paint set-up from colour strings. Most names are aliases that
 * forward to one base method per formula (rightAligned, topCenterY, the two bottomCenterY
 * overloads, parseColors, setStrokeAndColor). Changing a base method therefore changes every alias
 * and every DrawMath wrapper along with it. The class holds no state.
 */
package units;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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
        // Density comes from the view's own resources, so the result follows whatever display
        // metrics that view reports.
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

    /** value in the given TypedValue unit converted to pixels for the context's display. */
    public static float dpToPx(Context context, int unit, float value) {
        // The unit is an argument, so despite the name this converts from any TypedValue unit;
        // unit 1 with value 10 on a display of density 2 returns 20.
        return applyDimension(context, unit, value);
    }

    // Centre of a clock face of diameter a * b pinned to a screen corner (divisor d, margin m).

    /** Centre x of a face pinned to the right edge of a surface width wide: width - a * b / d. */
    public static float rightAligned(float a, float b, float d, float width) {
        // Plain float maths: a 2, b 300, d 4 and width 1080 give 1080 - 600 / 4 = 930. A d of zero
        // yields infinity or NaN, not an exception.
        return width - a * b / d;
    }

    public static float rightCenterX(float a, float b, float d, float width) {
        return rightAligned(a, b, d, width);
    }

    public static float rightCenter(float a, float b, float d, float width) {
        return rightAligned(a, b, d, width);
    }

    /** Centre y of a face pinned to the top edge: width * scale / d + margin. */
    public static float topCenterY(float width, float scale, float d, float margin) {
        // Multiplication comes before division: width 1080, scale 0.5, d 2 and margin 40 give 540
        // / 2 + 40 = 310.
        return width * scale / d + margin;
    }

    public static float scaledTopCenterY(float width, float scale, float d, float margin) {
        return topCenterY(width, scale, d, margin);
    }

    public static float topAligned(float width, float scale, float d, float margin) {
        return topCenterY(width, scale, d, margin);
    }

    public static float scaledTopCenter(float width, float scale, float d, float margin) {
        return topCenterY(width, scale, d, margin);
    }

    /** Centre y of a face of the given diameter pinned to the bottom edge: height - diameter / d - margin. */
    public static float bottomCenterY(float diameter, float d, float height, float margin) {
        // For example, diameter 400, d 2, height 1920 and margin 40 give 1920 - 200 - 40 = 1680.
        return height - diameter / d - margin;
    }

    public static float bottomY(float diameter, float d, float height, float margin) {
        return bottomCenterY(diameter, d, height, margin);
    }

    public static float bottomCenter(float diameter, float d, float height, float margin) {
        return bottomCenterY(diameter, d, height, margin);
    }

    public static float bottomAlignedScaled(float diameter, float d, float height, float margin) {
        return bottomCenterY(diameter, d, height, margin);
    }

    /** Centre y of a face pinned to the bottom edge: height - width * scale / d - margin. */
    public static float bottomCenterY(float width, float scale, float d, float height, float margin) {
        // Multiplies first, then reuses the four-argument overload: width 1080 and scale 0.5 make
        // diameter 540, and with d 2, height 1920 and margin 40 the result is 1610. The two
        // overloads differ only in the number of floats, so dropping one argument selects the
        // other formula without any error.
        return bottomCenterY(width * scale, d, height, margin);
    }

    public static float scaledBottomCenterY(float width, float scale, float d, float height, float margin) {
        return bottomCenterY(width * scale, d, height, margin);
    }

    public static float bottomAligned(float width, float scale, float d, float height, float margin) {
        return bottomCenterY(width * scale, d, height, margin);
    }

    public static float scaledBottomCenter(float width, float scale, float d, float height, float margin) {
        return bottomCenterY(width * scale, d, height, margin);
    }

    /** A line whose end y (rawEndY) is still to be divided by ratio and moved by centerY. */
    public static void drawScaledLine(float rawEndY, float ratio, float centerY, Canvas canvas,
            float startX, float startY, float endX, Paint paint) {
        // Only the end y is transformed; the start point and end x are used as given. rawEndY 200,
        // ratio 2 and centerY 500 draw the line to y 600.
        canvas.drawLine(startX, startY, endX, rawEndY / ratio + centerY, paint);
    }

    /** The four colours parsed. */
    public static int[] parseColors(String first, String second, String third, String fourth) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so one bad
        // colour fails the whole call. The array keeps the order of the arguments.
        return new int[]{Color.parseColor(first), Color.parseColor(second), Color.parseColor(third), Color.parseColor(fourth)};
    }

    public static int[] colorArray(String first, String second, String third, String fourth) {
        return parseColors(first, second, third, fourth);
    }

    /** Sets the paint's stroke width and colour. */
    public static void setStrokeAndColor(Paint paint, int strokeWidth, String color) {
        // The int width widens to float. If Color.parseColor then throws on the string, the stroke
        // width has already been changed.
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(color));
    }

    public static void setStrokeColor(Paint paint, int strokeWidth, String color) {
        setStrokeAndColor(paint, strokeWidth, color);
    }

    public static void applyStroke(Paint paint, int strokeWidth, String color) {
        setStrokeAndColor(paint, strokeWidth, color);
    }
}
