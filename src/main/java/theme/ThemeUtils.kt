/*
 * Picks the style resource for the theme name saved in app settings, reading the preference on
 * every call.
 */
package theme

import android.content.Context
import com.welberio.ndcalculator.R

/** Maps the saved THEME name (an entry of the themes array) to its style. */
object ThemeUtils {
    /**
     * An unset key and any name other than Blue or Green both give the Purple style.
     */
    @JvmStatic
    fun resolveTheme(context: Context): Int =
        when (context.getSharedPreferences("com.example.ndcalculator.AppSettings", Context.MODE_PRIVATE).getString("THEME", "Purple")) {
            "Blue" -> R.style.Theme_NdCalculator_Blue
            "Green" -> R.style.Theme_NdCalculator_Green
            else -> R.style.Theme_NdCalculator_Purple
        }
}
