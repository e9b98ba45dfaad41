/*
 * Pairs a preferences DataStore with a cached snapshot, which stays null until one is taken.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A DataStore of preferences and the frozen copy that PreferencesSnapshotJob took last. */
class PreferencesStore(val dataStore: DataStore<Preferences>) {
    var preferences: Preferences? = null
}
