/*
 * Reads the saved language, defaulting to "en", and applies it to an activity without saving it
 * again.
 */
package setup

import android.app.Activity
import android.content.Context
import locale.LocaleManager

object ActivitySetup {
    /** Applies the saved language to the activity. */
    @JvmStatic
    fun apply(activity: Activity) {
        val language = activity.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE)
            .getString("LANGUAGE", "en") ?: "en"
        // Save is false because the value was just read from the same key.
        LocaleManager.setLocale(activity, language, false)
    }
}
