/*
 * Posts a notification that a countdown has finished when this receiver's broadcast arrives.
 */
package com.welberio.ndcalculator.countdown

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.welberio.ndcalculator.R
import notifications.NotificationSetup

/** Fires when a countdown left running in the background ends: posts the finished notification. */
class TimerExpiredReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Creates the channel first, because on API 26 and above a notification posted to a
        // missing channel is not shown.
        NotificationSetup.prepare(context)
        val notification = NotificationCompat.Builder(context, NotificationSetup.CHANNEL_ID)
            .setSmallIcon(R.drawable.nd_feature)
            .setContentTitle(context.getString(R.string.countdown_timer))
            .setContentText(context.getString(R.string.timer_finished))
            .setAutoCancel(true)
            .build()
        // Id 1 is fixed, so a later finish replaces this notification rather than adding another.
        // Auto cancel removes it when tapped.
        context.getSystemService(NotificationManager::class.java).notify(1, notification)
    }
}
