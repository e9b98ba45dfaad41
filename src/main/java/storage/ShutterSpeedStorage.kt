/*
 * Locates and writes the app-private file that ShutterSpeedLoader parses, so both sides share one
 * path.
 */
package storage

import android.content.Context
import model.CalcItem
import java.io.File

/** Saves the shutter-speed list as one "label<TAB>seconds" line per item; ShutterSpeedLoader reads it back. */
object ShutterSpeedStorage {
    const val FILE_NAME = "shutter_speeds.txt"

    @JvmStatic
    fun file(context: Context) = File(context.filesDir, FILE_NAME)

    @JvmStatic
    fun save(context: Context, items: ArrayList<CalcItem>) {
        // writeText replaces the whole file. Seconds go through Double's toString, so 1/8000 is
        // written as 1.25E-4, which parseDouble reads back.
        file(context).writeText(items.joinToString("") { "${it.label}\t${it.seconds}\n" })
    }
}
