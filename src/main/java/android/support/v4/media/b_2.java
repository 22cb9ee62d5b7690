/*
 * Static helpers for hand endpoints and debug logging; angles are in radians, as Math.sin expects.
 */
package android.support.v4.media;

import android.util.Log;

/**
 * App helpers for drawing clock hands (one class in the minified build, hence the short names).
 */
public final class b_2 {
    private b_2() {
    }

    /** Y of a hand's tip: centreY + sin(angle) * length. */
    public static double d(double angle, double length, double centreY) {
        // Example: angle π/2, length 100 and centreY 200 give 300.
        return Math.sin(angle) * length + centreY;
    }

    /** Y of a hand's tail, opposite the tip: centreY - sin(angle) * length. */
    public static double C(double angle, double length, double centreY) {
        // Mirror of d: the same inputs give 100.
        return centreY - Math.sin(angle) * length;
    }

    /** Logs message + value under tag. */
    public static void x(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
