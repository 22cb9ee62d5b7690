/*
 * Redraws a view on each animation frame: every kind value reaches the single else branch, which
 * needs target to be a View and invalidates it.
 */
package app.animation

import android.animation.ValueAnimator
import android.view.View
import app.battery.BatteryView

class ViewUpdateListener(val target: Any?, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            else -> {
                val view = target as View
                BatteryView.INITIAL_STYLE
                view.invalidate()
            }
        }
    }
}
