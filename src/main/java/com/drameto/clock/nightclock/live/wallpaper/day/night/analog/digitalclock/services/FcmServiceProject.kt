/*
 * Messaging service whose two overrides only delegate to FCMService, adding no behaviour of their
 * own.
 */
package com.drameto.clock.nightclock.live.wallpaper.day.night.analog.digitalclock.services

import com.example.adssdk.fcm.FCMService
import com.google.firebase.messaging.RemoteMessage

class FcmServiceProject : FCMService(){

   override fun onNewToken(token: String) {
      super.onNewToken(token)
   }

   override fun onMessageReceived(message: RemoteMessage) {
      super.onMessageReceived(message)
   }

}
