/*
 * A DataStore migration that moves a store id from the old preferences file into the typed StoreId
 * data. It migrates only when that preference holds a non-empty string. cleanUp then deletes the
 * key, so later startups find nothing to migrate.
 */
package app.datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storeconfig.StoreId
import kotlinx.coroutines.flow.firstOrNull

class PersistedStoreMigration(
    private val dataStore: DataStore<Preferences>
) : DataMigration<StoreId> {

    private val storeIdKey = stringPreferencesKey("sl_store_id")

    /**
     * DataStore calls this after the migrated data has been written. Removing the key makes
     * shouldMigrate false from then on.
     */
    override suspend fun cleanUp() {
        dataStore.edit { prefs ->
            prefs.remove(storeIdKey)
        }
    }

    override suspend fun shouldMigrate(currentData: StoreId): Boolean {
        // A missing key and an empty string both yield false.
        return getStoreIdFromPreferences()?.isNotEmpty() == true
    }

    /**
     * Example: the preference holds "abc", so the result is currentData with storeId "abc". If the
     * value is absent or empty, currentData is returned unchanged.
     */
    override suspend fun migrate(currentData: StoreId): StoreId {
        return getStoreIdFromPreferences()
            ?.takeIf { it.isNotEmpty() }
            ?.let { migratedId ->
                currentData.toBuilder()
                    .setStoreId(migratedId)
                    .build()
            }
            ?: currentData
    }

    private suspend fun getStoreIdFromPreferences(): String? {
        // firstOrNull gives null if the flow ends without emitting, which the callers treat as no
        // stored id.
        val prefs = dataStore.data.firstOrNull()
        return prefs?.get(storeIdKey)
    }

}
