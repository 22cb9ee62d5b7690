package app.activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

/**
 * An [ActivityResultContract] to request permissions.
 *
 * The input is an array of permissions and the output is a `Map<String, Boolean>`
 * of the requested permissions to whether they were granted. When every
 * requested permission is already granted, the result is delivered without
 * launching a request.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code, such as a cancelled request, yields an empty map even if grant
        // results were sent back.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        return intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.let { permissions ->
            intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)?.let { results ->
                val booleans = results.map { it == PackageManager.PERMISSION_GRANTED }
                // zip stops at the shorter array, so a permission without a grant result is
                // dropped. A duplicated permission keeps its last result.
                permissions.toList().zip(booleans).toMap()
            }
        } ?: emptyMap()
    }

    override fun createSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ContractResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so nothing is launched.
        if (input.isEmpty()) {
            return ContractResult(emptyMap())
        }
        for (permission in input) {
            // One permission that is not yet granted sends the whole request to launch, including
            // the already granted ones.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        val result: MutableMap<String, Boolean> = mutableMapOf<String, Boolean>().apply {
            input.forEach { put(it, true) }
        }
        return ContractResult(result)
    }

    private companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS"
        const val EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
