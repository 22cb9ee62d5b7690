package v9

/** Injector of CounterFragment, called once from its Hilt base on attach. */
interface PocketDetector {
    fun injectCounterFragment()
}
