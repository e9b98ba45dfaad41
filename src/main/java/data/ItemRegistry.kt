/*
 * Keeps the shared list of shutter speeds. After every change it saves the list and refreshes
 * AppState.shutterItems.
 */
package data

import android.content.Context
import model.CalcItem
import state.AppState
import storage.ShutterSpeedStorage

/**
 * The shared, saved list of shutter speeds. The list object is never replaced after loading, so
 * adapters holding it see every change.
 */
object ItemRegistry {
    @JvmField
    var items: ArrayList<CalcItem> = ArrayList()

    // Full stops from 1/8000 s to 30 s
    @JvmStatic
    fun defaults(): ArrayList<CalcItem> = ArrayList(
        listOf(8000, 4000, 2000, 1000, 500, 250, 125, 60, 30, 15, 8, 4, 2).map { CalcItem("1/$it sec", 1.0 / it) } +
            listOf(1, 2, 4, 8, 15, 30).map { CalcItem("$it sec", it.toDouble()) }
    )

    @JvmStatic
    fun reset(context: Context) {
        // Clears and refills the existing list in place, so holders of this list object keep
        // seeing it.
        items.clear()
        items.addAll(defaults())
        changed(context)
    }

    // Adds the item when it is absent, removes it when present
    @JvmStatic
    fun toggle(context: Context, item: CalcItem) {
        // Remove uses CalcItem's value equality and returns false only when the item is absent, so
        // each call either removes or adds, never both.
        if (!items.remove(item)) items.add(item)
        changed(context)
    }

    private fun changed(context: Context) {
        // Every change ends here, so the stored list and the array snapshot stay in step. The
        // snapshot is a separate array and must be rebuilt after each change.
        ShutterSpeedStorage.save(context, items)
        AppState.shutterItems = items.toTypedArray()
    }
}
