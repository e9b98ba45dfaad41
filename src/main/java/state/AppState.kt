/*
 * Holds process-wide mutable state in static fields and reads display settings from one
 * preferences file. The ND tables are built once from stops 0 to 20 and share one index, so
 * position n in every array describes the same filter. The settings readers open the preferences
 * on every call, so they always see the latest stored value.
 */
package state

import android.content.Context
import model.CalcItem

/**
 * State shared by the screens, and readers of the settings that SettingsCheckListener and
 * FilterCountListener write.
 */
object AppState {
    private const val SETTINGS = "com.example.ndcalculator.AppSettings"

    // Id of the drawer item shown on resume; 0 is the calculator
    @JvmField var selectedItem = 0
    @JvmField var titles: Array<String>? = null
    @JvmField var descriptions: Array<String>? = null
    @JvmField var subtitles: Array<String>? = null
    @JvmField var icons: Array<String>? = null
    @JvmField var labels: Array<String>? = null
    @JvmField var combined: Array<String>? = null

    // Snapshot of ItemRegistry.items, the shutter spinners' entries
    @JvmField var shutterItems: Array<CalcItem>? = null
    @JvmField var packageName = ""

    // The ND table: position 0 is no filter, then one row per whole stop up to 20
    private val STOPS = 0..20
    /**
     * Stop n is shown as its number, from 0 to 20.
     */
    @JvmField var stops: Array<String>? = STOPS.map { "$it" }.toTypedArray()
    /**
     * The filter factor is 2 to the power of the stop. For example, stop 10 gives 1024.
     */
    @JvmField var filterFactors: Array<String>? = STOPS.map { "${1L shl it}" }.toTypedArray()
    /**
     * Density is 0.3 per stop, formatted in the US locale so the decimal separator is always a
     * dot. For example, stop 3 gives 0.9.
     */
    @JvmField var opticalDensities: Array<String>? = STOPS.map { String.format(java.util.Locale.US, "%.1f", it * 0.3) }.toTypedArray()
    /**
     * Appends three times the stop as two digits. For example, stop 3 gives ND 109 and stop 20
     * gives ND 160.
     */
    @JvmField var nd1Numbers: Array<String>? = STOPS.map { "ND 1" + String.format(java.util.Locale.US, "%02d", it * 3) }.toTypedArray()
    @JvmField var ndNames: Array<String> = STOPS.map { if (it == 0) "No filter" else "ND${1L shl it}" }.toTypedArray()
    /**
     * A copy, so writes to ndValues leave filterFactors unchanged.
     */
    @JvmField var ndValues: Array<String> = filterFactors!!.copyOf()

    private fun settings(context: Context) = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)

    /**
     * Each display setting counts as shown when it has never been saved.
     */
    @JvmStatic fun isStopsVisible(context: Context) = settings(context).getBoolean("STOPS_VISIBLE", true)
    @JvmStatic fun isFilterFactorVisible(context: Context) = settings(context).getBoolean("FFACTOR_VISIBLE", true)
    @JvmStatic fun isOpticalDensityVisible(context: Context) = settings(context).getBoolean("OPT_DEN_VISIBLE", true)
    @JvmStatic fun isNdNumberVisible(context: Context) = settings(context).getBoolean("ND1_VISIBLE", true)

    // How many filters the calculators combine, 1 to 4
    @JvmStatic fun getFilterCount(context: Context) = settings(context).getInt("NUMBER_OF_FILTERS", 2)
}
