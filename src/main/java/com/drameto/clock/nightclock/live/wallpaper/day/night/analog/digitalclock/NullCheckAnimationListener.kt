/*
 * Implements Animation.AnimationListener with empty callbacks, for callers that must pass a
 * listener but need no reaction.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock

import android.view.animation.Animation

class NullCheckAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationEnd(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {

    }
}
