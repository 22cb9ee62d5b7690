package y9

/** Injector of ApplyWPAODFragmentPicture, called once from its Hilt base on attach. */
interface FragmentInjector {
    fun injectApplyWPAODFragmentPicture()
}
