/*
 * Passes the bottom-pinned centre calculation on to DimensionUnits.bottomCenterY with its
 * arguments in the same order; the private constructor keeps the class static-only.
 */
package k;

import units.DimensionUnits;

/** Corner position of the main-screen wallpaper clock. */
public final class Geometry {
    private Geometry() {
    }

    /** Centre y of a face of the given diameter pinned to the bottom edge: height - diameter / d - margin. */
    public static float bottomOffset(float diameter, float d, float height, float margin) {
        return DimensionUnits.bottomCenterY(diameter, d, height, margin);
    }
}
