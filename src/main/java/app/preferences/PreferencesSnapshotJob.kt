/*
 * Suspends until the store's DataStore emits once, then saves that emission on the store, so later
 * reads of store.preferences need not collect the flow.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

class PreferencesSnapshotJob(
    private val store: PreferencesStore
) {

    suspend fun snapshot() {
        val preferences: Preferences = store.dataStore.data.first()
        // Keep a read-only copy of the stored values
        val frozenPreferences: Preferences = preferences.toPreferences()
        store.preferences = frozenPreferences
    }
}
