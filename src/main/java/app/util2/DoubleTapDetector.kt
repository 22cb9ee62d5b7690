/*
 * Keeps a callback, an interval and the last tap time; whoever records taps compares them against
 * the interval.
 */
package app.util2

/**
 * A double tap: two touches less than [interval] ms apart (TouchListener kind 0 counts them) call
 * [callback]; 200 ms, as the app's clock views use.
 */
class DoubleTapDetector(val callback: Callback, val interval: Long = 200) {
    var lastTapTime = 0L

    fun interface Callback {
        fun onDoubleTap()
    }
}
