package app.listener

import android.app.Activity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.DoubleTapDetector
// not in the build yet: import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmBaseFragment

/**
 * Touch handling for two owners chosen by kind: a DoubleTapDetector for kind 0, otherwise an
 * AlarmBaseFragment.
 */
class TouchListener(
    val owner: Any,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        when (kind) {
            0 -> {
                val detector = owner as DoubleTapDetector
                Log.d("Logger", "DoubleTapDetector")
                // Only finger-down events count as taps; masking drops the pointer index bits so
                // multi-touch downs also match.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                    val now = System.currentTimeMillis()
                    if (now - detector.lastTapTime < detector.interval) {
                        detector.callback.onDoubleTap()
                        // Resetting to 0 means a third quick tap starts a new pair instead of
                        // firing again.
                        detector.lastTapTime = 0
                    } else {
                        detector.lastTapTime = System.currentTimeMillis()
                    }
                }
                // The click is forwarded on every touch event, so the view's click handling and
                // accessibility behavior still apply.
                return view.performClick()
            }
            // AlarmBaseFragment does not build yet: its kind answers false, as it does
            else -> return false
// not in the build yet:             else -> {
// not in the build yet:                 val fragment = owner as AlarmBaseFragment
// not in the build yet:                 // The guards avoid reaching for an activity that a detached or not yet added
// not in the build yet:                 // fragment does not have.
// not in the build yet:                 if (fragment.isAdded && !fragment.isDetached) {
// not in the build yet:                     val activity = fragment.activity
// not in the build yet:                     if (activity != null) {
// not in the build yet:                         val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
// not in the build yet:                         if (imm.isAcceptingText) {
// not in the build yet:                             // This will close the keyboard.
// not in the build yet:                             imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
// not in the build yet:                         }
// not in the build yet:                     }
// not in the build yet:                 }
// not in the build yet:                 // Returning false leaves the touch unconsumed, so the view still gets its normal
// not in the build yet:                 // handling after the keyboard is hidden.
// not in the build yet:                 return false
// not in the build yet:             }
        }
    }
}
