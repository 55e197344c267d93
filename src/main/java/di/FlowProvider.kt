/*
 * Supplies the three DataStores that RepositoryProviderImpl passes to the user, store and
 * developer-settings repositories.
 */
package di

import app.storeconfig.StoreId
import app.storeconfig.StoreSettings
import app.storeconfig.UserToken
import androidx.datastore.core.DataStore

interface FlowProvider {
    fun getCustomerFlow(): DataStore<StoreId>
    fun getBagFlow(): DataStore<UserToken>
    fun getSettingsFlow(): DataStore<StoreSettings>
}
