package v4

/** Told when a shown app-open ad has been closed. */
interface AdShowListener {
    fun onShowAdComplete()
}
