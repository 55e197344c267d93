/*
 * Declares DataStore properties on Context, each backed by a single file. The user and store
 * stores run migrations that read the shared preferences store and copy old values into the typed
 * stores. The developer settings store has no migration.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import app.persistence.DeveloperSettingsSerializer
import app.persistence.StoreSerializer
import app.persistence.UserSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.userDataStore by dataStore(
    fileName = "user.pb",
    serializer = UserSerializer,
    produceMigrations = {
        listOf(PersistedUserMigration(it.preferencesDataStore))
    }
)

val Context.storeDataStore by dataStore(
    fileName = "store.pb",
    serializer = StoreSerializer,
    produceMigrations = {
        listOf(PersistedStoreMigration(it.preferencesDataStore))
    }
)

val Context.developerSettingsDataStore by dataStore(
    fileName = "developer_settings.pb",
    serializer = DeveloperSettingsSerializer
)

/**
 * SupervisorJob keeps one failed child coroutine from cancelling the scope and the other work
 * running in it.
 */
val Context.preferencesDataStore by preferencesDataStore(
    name = "preferences",
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)
