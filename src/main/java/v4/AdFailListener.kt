package v4

/** Told when an app-open ad could not be shown. */
interface AdFailListener {
    fun onAdFailedToShow()
}
