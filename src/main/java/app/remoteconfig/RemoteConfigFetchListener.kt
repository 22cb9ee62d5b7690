/*
 * Listens for a Remote Config fetch to finish. On success it reads jsonKey as a string and passes
 * it to onSuccess; on failure it passes the task's exception to onFailure.
 */
package app.remoteconfig

import android.util.Log
import com.example.adssdk.remote_config.RemoteConfiguration
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.ktx.get

class RemoteConfigFetchListener(
    private val config: RemoteConfiguration,
    private val jsonKey: String,
    private val onSuccess: (String) -> Unit,
    private val onFailure: (Exception) -> Unit
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.e("remoteConfig", "Config params updated: ${task.result}")
            // If remoteConfig is null, data is null and onSuccess is not called.
            val data = config.remoteConfig?.get(jsonKey)?.asString()
            data?.let {
                onSuccess.invoke(it)
            }
        } else {
            // A failed task with no exception calls neither callback; it only logs.
            task.exception?.let {
                onFailure.invoke(it)
            }
            Log.e("RemoteConfig", "Fetch failed  ")
        }
    }
}
