/*
 * Publishes connectivity changes as one-shot Event<Boolean> values. A NetworkStateCallback is
 * registered for a default NetworkRequest only while observers are active, and it is unregistered
 * when they go inactive, so the system holds no callback while nothing is observing.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

class NetworkLiveData(app: Application): MutableLiveData<Event<Boolean>>() {
    private val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val networkCallback = NetworkStateCallback(this)

    override fun onActive() {
        val networkBuilder = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkBuilder, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
