/*
 * Implements FlowProvider by returning the Context's user, store and developer-settings
 * DataStores.
 */
package app.datastore

import android.content.Context
import di.FlowProvider

class DataStoreFlowProvider(
    private val context: Context
) : FlowProvider {

    override fun getBagFlow() = context.userDataStore

    override fun getCustomerFlow() = context.storeDataStore

    override fun getSettingsFlow() = context.developerSettingsDataStore

}
