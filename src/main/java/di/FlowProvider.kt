package di

import app.storeconfig.StoreId
import app.storeconfig.StoreSettings
import app.storeconfig.UserToken
import h4.h_2

/**
 * Getter names differ from element types: getCustomerFlow carries StoreId and getBagFlow carries
 * UserToken.
 */
interface FlowProvider {
    fun getCustomerFlow(): h_2<StoreId>
    fun getBagFlow(): h_2<UserToken>
    fun getSettingsFlow(): h_2<StoreSettings>
}
