package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ActivityResultContract] that passes the given [IntentSenderRequest]
 * in an intent and returns the result code and result intent as an
 * [ActivityResult].
 */
class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    /**
     * The request goes as an extra under a fixed action. The receiving side must read it back with
     * the same extra key.
     */
    override fun createIntent(context: ComponentActivity, input: IntentSenderRequest): Intent =
        Intent(ACTION_INTENT_SENDER_REQUEST).putExtra(EXTRA_INTENT_SENDER_REQUEST, input)

    /**
     * There is no result code check here. Cancellation reaches the caller as an ActivityResult
     * with that code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)

    private companion object {
        const val ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
        const val EXTRA_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST"
    }
}
