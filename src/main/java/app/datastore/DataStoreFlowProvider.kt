package app.datastore

import android.content.Context
import di.FlowProvider

class DataStoreFlowProvider(
    context: Context
) : FlowProvider {

    /**
     * bag reads user.pb, customer reads store.pb, and settings reads developer_settings.pb.
     */
    override val bagFlow = context.userDataStore

    override val customerFlow = context.storeDataStore

    override val settingsFlow = context.developerSettingsDataStore

}
