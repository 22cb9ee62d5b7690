package app.clock

/**
 * Visibility codes (0 visible, 1 invisible, any other gone) of the apply screen's optional views:
 * the check box, and the settings button with its title; the first slot is the back arrow of the
 * charging animation preview; the other slots are not shown.
 */
data class ClockStyle(
    @JvmField val checkBoxVisibility: Int,
    val first: Int,
    val second: Int,
    @JvmField val contentVisibility: Int,
    val fourth: Int,
    val fifth: Int,
)
