/*
 * Two callbacks that a clock screen implements for taps on its clock.
 */
package listener

/**
 * Taps on the clock views of the lock and AOD screens: onSingleClick for a (double) tap on the
 * clock, onAction for the action the screen takes on it.
 */
interface TapListener {
    fun onSingleClick()
    fun onAction()
}
