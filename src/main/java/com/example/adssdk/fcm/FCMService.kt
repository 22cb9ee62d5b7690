/*
 * Logs new tokens and incoming messages and does nothing else; it is open so that an app's service
 * can subclass it.
 */
package com.example.adssdk.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Base messaging service of the ads SDK; apps extend it and defer to it.
 */
open class FCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        // The token is only logged here, neither stored nor sent.
        Log.d("FCMService", "onNewToken")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Log.d("FCMService", "onMessageReceived from: ${message.from}")
    }
}
