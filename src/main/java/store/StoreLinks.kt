/*
 * Opens a store page for a chosen package through the market scheme, and falls back to the web
 * page when no app handles that scheme.
 */
package store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import state.AppState

object StoreLinks {
    const val PRO_PACKAGE = "com.welberio.ndcalculator.pro"

    /** Opens the store page of this app (CURRENT), the pro app (PRO) or else [packageName]. */
    @JvmStatic
    fun open(context: Context, key: String?, packageName: String?) {
        val target = when (key) {
            "CURRENT" -> AppState.packageName
            "PRO" -> PRO_PACKAGE
            else -> packageName
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$target")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // setData changes the same intent, so the flag is kept. If this start also fails, its
            // exception reaches the caller.
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=$target")))
        }
    }
}
