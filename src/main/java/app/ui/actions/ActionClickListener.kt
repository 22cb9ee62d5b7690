/*
 * Setting this listener makes its view clickable and consumes each click without any further
 * effect.
 */
package app.ui.actions

import android.view.View

/**
 * Click listener of the intro's bottom hump (IntroFragment, kind 10). What the click did is not in
 * the tree: the listener takes the click and does nothing else.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
