/*
 * FragmentComponentImpl implements this with an empty body, so calling it does nothing.
 */
package app.bedside

/** Injector of BedSideClocksFragment, called once from its Hilt base on attach (it has no fields to set). */
interface BedSideClocksFragmentInjector {
    fun injectBedSideClocksFragment()
}
