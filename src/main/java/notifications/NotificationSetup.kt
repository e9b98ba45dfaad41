/*
 * Registers the timer's notification channel, which API 26 and above require, before anything is
 * posted to CHANNEL_ID.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.welberio.ndcalculator.R

object NotificationSetup {
    const val CHANNEL_ID = "timer"

    /** Creates the channel that the timer's notifications use. */
    @JvmStatic
    fun prepare(context: Context) {
        // Older versions have no channels, so nothing is done there. Creating a channel that
        // already exists again does not add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.countdown_timer), NotificationManager.IMPORTANCE_HIGH)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }
}
