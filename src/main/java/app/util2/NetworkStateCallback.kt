package app.util2

import android.net.ConnectivityManager
import android.net.Network

/**
 * Posts Event(true) when a matching network becomes available and Event(false) when one is lost.
 * postValue is used because these callbacks arrive off the main thread.
 */
class NetworkStateCallback(private val liveData: NetworkLiveData) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        liveData.postValue(Event(true))
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        liveData.postValue(Event(false))
    }
}
