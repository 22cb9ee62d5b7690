package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * Contract between the caller's input [I] and the output [O] produced from
 * an activity result.
 *
 * @param I Input type for the contract.
 * @param O Output type for the contract.
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Create an intent that can be used for `startActivityForResult`.
     *
     * @param context Context to be used to create the intent.
     * @param input Input of the request.
     * @return Intent to launch.
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Returns a result that is available without launching anything, or `null`
     * when the request has to be launched. The default implementation always
     * returns `null`.
     *
     * @param input The same input as passed to `createIntent`.
     */
    open fun createSynchronousResult(context: ComponentActivity, input: I): ContractResult<O>? = null

    /**
     * Convert the result code and result intent into the expected output.
     *
     * @param resultCode Result code of the finished activity.
     * @param intent Intent to be parsed.
     * @return Output from given result.
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Result created by [createSynchronousResult].
     *
     * @param T Synchronous result type for this.
     */
    class ContractResult<T>(val value: T)
}
