/*
 * Wraps a fragment's activity-result registration and forwards each result to a replaceable
 * callback.
 */
package app.util2

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * An activity-result launcher registered for [fragment] (so it is made before the fragment is
 * created), whose result goes to the callback set last.
 */
class ResultLauncher<I, O>(fragment: Fragment, contract: ActivityResultContract<I, O>) {
    fun interface ResultCallback<O> {
        fun onResult(result: O)
    }

    /**
     * Setting a new callback replaces the old one. A result that arrives while this is null is
     * dropped.
     */
    var onResult: ResultCallback<O>? = null

    val launcher: ActivityResultLauncher<I> = fragment.registerForActivityResult(contract) { onResult?.onResult(it) }
}
