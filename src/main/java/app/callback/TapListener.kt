/*
 * Implementers write only the two new methods. The inherited onAction and onSingleClick forward to
 * them unless overridden.
 */
package app.callback

/**
 * The AOD screen's side of listener.TapListener (one interface under two sets of names): a tap on
 * its clock is onReverseClick, an empty tap onEmptyEvent.
 */
interface TapListener : listener.TapListener {
    fun onReverseClick()
    fun onEmptyEvent()

    override fun onAction() = onReverseClick()
    override fun onSingleClick() = onEmptyEvent()
}
