package app.activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] that launches the given [Intent] and
 * returns the result code and result intent as an [ActivityResult].
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched unchanged, and no extras are added.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    /**
     * The result code and intent are passed through unchecked, so cancelled results are returned
     * as well.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}
