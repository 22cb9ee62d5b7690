/*
 * inject takes no arguments and returns nothing, so a call only marks the point during attach
 * where injection runs.
 */
package textonly

/** Injector of TextOnlyFragment, called once from its Hilt base on attach (it has no fields to set). */
interface TextOnlyEntryPoint {
    fun inject()
}
