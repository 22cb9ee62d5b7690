package app.animation

import android.animation.ValueAnimator
import app.battery.BatteryView
import app.view.AlphaView

class ViewUpdateListener(val target: Any?, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kind 0 drives both the integer view alpha (0 to 255, so 0.5 gives 127) and the
                // stored float fraction.
                val holder = target as FadingView
                val value = animation.animatedValue as Float
                holder.view.setAlpha((255f * value).toInt())
                holder.alpha = value
            }
            1 -> {
                val holder = target as AlphaView
                val value = animation.animatedValue as Float
                holder.view.alpha = value
            }
            else -> {
                val view = target as BatteryView
                // This statement only reads the field and has no effect; the redraw comes from
                // invalidate().
                BatteryView.INITIAL_STYLE
                view.invalidate()
            }
        }
    }
}
