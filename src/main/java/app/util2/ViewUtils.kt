/*
 * Small view adjustments: bold 12sp versus normal 10sp text for a selected or unselected tab, a
 * truncated bottom margin, and visibility set from an integer code.
 */
package app.util2

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

fun setSelectedTabStyle(view: TextView, isSelected: Boolean) {
    if (isSelected) {
        view.setTypeface(null, Typeface.BOLD)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    } else {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        view.setTypeface(null, Typeface.NORMAL)
    }
}

fun setBottomMargin(view: TextView, newMargin: Float) {
    // The parent must supply MarginLayoutParams, otherwise the cast throws ClassCastException.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = newMargin.toInt()
    view.layoutParams = params
}

fun setVisibilityFromCode(view: View, visibilityCode: Int) {
    // 0 shows the view and 1 hides it but keeps its space. Any other code, such as 2 or -1,
    // removes it from layout.
    view.visibility = when (visibilityCode) {
        0 -> View.VISIBLE
        1 -> View.INVISIBLE
        else -> View.GONE
    }
}
