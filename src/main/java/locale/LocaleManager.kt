/*
 * Switches the app's language by changing the process default locale and the given context's
 * resource configuration, and can also save the choice.
 */
package locale

import android.content.Context
import java.util.Locale

object LocaleManager {
    /** Applies the language to the context's resources; [save] also stores it as LANGUAGE. */
    @JvmStatic
    fun setLocale(context: Context, languageCode: String, save: Boolean) {
        // The apply call writes asynchronously, so the stored value may land after this method
        // returns.
        if (save) {
            context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).edit()
                .putString("LANGUAGE", languageCode).apply()
        }
        val locale = Locale(languageCode)
        // The default locale affects the whole process. The configuration update below applies to
        // this context's resources.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
