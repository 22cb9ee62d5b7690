/*
 * Thin static forwarders. Each method passes its arguments unchanged, in the same order, to one
 * DimensionUnits base method, so its result always equals that DimensionUnits call.
 */
package util;

import android.graphics.Paint;

import units.DimensionUnits;

/**
 * Corner positions and paint set-up of the canvas clocks, under the names that the seventh
 * wallpaper calls; each is the DimensionUnits helper of the same formula.
 */
public final class DrawMath {
    private DrawMath() {
    }

    /** width * scale / d + margin. */
    public static float addScaledMargin(float width, float scale, float d, float margin) {
        return DimensionUnits.topCenterY(width, scale, d, margin);
    }

    /** width - a * b / d. */
    public static float subtractScaled(float a, float b, float d, float width) {
        // In this method width comes last, whereas in addScaledMargin it comes first.
        return DimensionUnits.rightAligned(a, b, d, width);
    }

    /** height - diameter / d - margin. */
    public static float subtractQuotientAndMargin(float diameter, float d, float height, float margin) {
        return DimensionUnits.bottomCenterY(diameter, d, height, margin);
    }

    /** height - width * scale / d - margin. */
    public static float subtractScaledAndMargin(float width, float scale, float d, float height, float margin) {
        // Goes to the five-argument bottomCenterY, which multiplies width by scale first: 1080,
        // 0.5, 2, 1920 and 40 give 1610.
        return DimensionUnits.bottomCenterY(width, scale, d, height, margin);
    }

    public static int[] parseColors(String first, String second, String third, String fourth) {
        return DimensionUnits.parseColors(first, second, third, fourth);
    }

    public static void setStrokeAndColor(Paint paint, int strokeWidth, String color) {
        DimensionUnits.setStrokeAndColor(paint, strokeWidth, color);
    }
}
