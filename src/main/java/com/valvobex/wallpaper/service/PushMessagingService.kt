/*
 * Firebase messaging service whose only work is registering a notification channel when it is
 * created, with id, name and description taken from string resources. The deleted-messages and
 * new-token overrides just call the superclass, and received messages are ignored.
 */
package com.valvobex.wallpaper.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvobex.util.createNotificationChannel
import com.valvobex.wallpaper.R

class PushMessagingService : FirebaseMessagingService() {

    companion object {
        const val KEY_PUSH_TYPE = "push_type"
        const val KEY_PUSH_DATA = "push_data"
    }

    override fun onCreate() {
        super.onCreate()
        // The ?. skips channel creation if applicationContext is null.
        applicationContext?.apply {
            createNotificationChannel(
                this,
                getString(R.string.fcm_notification_channel_id),
                getString(R.string.fcm_notification_channel_name),
                getString(R.string.fcm_notification_channel_desc)
            )
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }


    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMsg: RemoteMessage) {
    }
}
