/*
 * Copies a user token kept as a string in a Preferences DataStore into the UserToken data when
 * DataStore runs it as a migration. DataStore calls shouldMigrate, then migrate, then cleanUp
 * after success. The first two each read the first Preferences snapshot, and cleanUp deletes the
 * key.
 */
package app.datastore

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storeconfig.UserToken
import kotlinx.coroutines.flow.firstOrNull

class PersistedUserMigration(
    private val store: DataStore<Preferences>
) : DataMigration<UserToken> {

    private val tokenKey = stringPreferencesKey("sl_user_token")

    override suspend fun cleanUp() {
        store.edit {
            it.remove(tokenKey)
        }
    }

    suspend fun getUserTokenFromPreferences() = store.data.firstOrNull()?.get(tokenKey)

    override suspend fun migrate(currentData: UserToken): UserToken {
        val userTokenFromPreferences = getUserTokenFromPreferences()
        // A null or empty string leaves currentData unchanged.
        return if (!userTokenFromPreferences.isNullOrEmpty()) {
            currentData.toBuilder().setUserToken(userTokenFromPreferences).build()
        } else {
            currentData
        }
    }

    override suspend fun shouldMigrate(currentData: UserToken): Boolean {
        return !getUserTokenFromPreferences().isNullOrEmpty()
    }
}
