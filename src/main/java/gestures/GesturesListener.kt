/*
 * Finishes the given activity on a double tap from DoubleTapDetector.
 */
package gestures

import android.app.Activity
import app.util2.DoubleTapDetector

/** The clock lock screen's double tap ("Double tap to unlock"): it closes the lock screen. */
class GesturesListener(val activity: Activity) : DoubleTapDetector.Callback {
    override fun onDoubleTap() = activity.finish()
}
