/*
 * Declares one injection call with no arguments and no result.
 */
package customclock

/** Injector of CustomDigitalClock, called once from its Hilt base on attach. */
interface CustomDigitalClockEntryPoint {
    fun inject()
}
