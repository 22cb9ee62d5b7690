/*
 * Fetches and activates Firebase Remote Config, then passes the outcome for one key to success or
 * failure callbacks through RemoteConfigFetchListener.
 */
package com.example.adssdk.remote_config

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads2.AdUtils
import app.remoteconfig.RemoteConfigFetchListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

class RemoteConfiguration(activity: FragmentActivity) {

    val activity: Activity = activity

    /**
     * The default app's shared instance, so every RemoteConfiguration works on the same values.
     */
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun initializeConfig(defaultConfig: Int, key: String, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
        val configSettings = remoteConfigSettings {
            // Test builds may refetch after 3 seconds; other builds reuse cached values for 60
            // seconds.
            minimumFetchIntervalInSeconds =
                if (AdUtils.isTestBuild()) 3L
                else 60L
        }
        remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            // defaultConfig is the XML resource id of the in-app defaults.
            setDefaultsAsync(defaultConfig)
            // Registered with the activity, so the listener is removed when the activity stops.
            fetchAndActivate()?.addOnCompleteListener(activity, RemoteConfigFetchListener(this@RemoteConfiguration, key, onSuccess, onFailure))
        }
    }
}
