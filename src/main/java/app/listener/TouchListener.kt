/*
 * Handles touches for one of two owners chosen by kind: a double-tap detector whose timing fields
 * live on the owner, or an alarm fragment that hides the soft keyboard on any touch.
 */
package app.listener

import android.app.Activity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.DoubleTapDetector
import com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.fragments.alarm.AlarmBaseFragment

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
                // On each finger down, a gap shorter than interval fires the callback and resets
                // lastTapTime to 0, so a third tap starts a new pair; with interval 300, downs at
                // 1000, 1200 and 1400 give one double tap, and 1400 is then stored.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                    val now = System.currentTimeMillis()
                    if (now - detector.lastTapTime < detector.interval) {
                        detector.callback.onDoubleTap()
                        detector.lastTapTime = 0
                    } else {
                        detector.lastTapTime = System.currentTimeMillis()
                    }
                }
                // The click is forwarded once per tap, on finger up, so the view's click handling and
                // accessibility behavior still apply.
                if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                    return view.performClick()
                }
                // Every other event is consumed, so the view's own onTouchEvent never sees it.
                return true
            }
            else -> {
                val fragment = owner as AlarmBaseFragment<*>
                if (fragment.isAdded && !fragment.isDetached) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (imm.isAcceptingText) {
                            // This will close the keyboard.
                            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
                        }
                    }
                }
                // Returns false whether or not the keyboard was hidden, so the touch still reaches
                // the view's normal handling.
                return false
            }
        }
    }
}
