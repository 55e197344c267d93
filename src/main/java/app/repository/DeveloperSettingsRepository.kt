/*
 * Reads developer settings from a DataStore as a flow and copies them into the global SlSession
 * state. The settings flow reports every read error, falls back to the default StoreSettings on
 * IOException, maps each value to DeveloperSettings and drops consecutive duplicates. Both read
 * methods do nothing, or return false, unless the session environment is DEVELOPMENT, and use only
 * the first emitted value. updateDeveloperSettings only writes to the DataStore; session state
 * changes only when loadDeveloperSettings runs.
 */
package app.repository

import androidx.datastore.core.DataStore
import app.config.Environment2 as Environment
import app.config.SlSession
import app.devsettings.DeveloperSettings
import logging.ErrorReporter
import app.mapper.toDeveloperSettings
import app.persistence.DeveloperSettingsSaveCoroutine
import app.storeconfig.StoreSettings
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DeveloperSettingsRepository(
    private val dataStore: DataStore<StoreSettings>,
) : LifecycleRepository() {
    val settings = dataStore.data
        .catch { exception ->
            ErrorReporter.report(exception)
            // An IOException means the stored data could not be read, so defaults are emitted and
            // collectors keep running; any other exception is rethrown to the collector.
            if (exception is IOException) {
                emit(StoreSettings.getDefaultInstance())
            } else {
                throw exception
            }
        }
        .map { it.toDeveloperSettings() }
        .distinctUntilChanged()

    suspend fun developerSettingsEnabled(): Boolean {
        // Settings should only be shown in DEVELOPMENT environment
        if (SlSession.state.environment != Environment.DEVELOPMENT) return false
        // firstOrNull gives null if the flow completes without a value, which is treated as
        // disabled.
        return settings.firstOrNull()?.developerSettingsEnabled ?: false
    }

    suspend fun loadDeveloperSettings() {
        // Settings should only be set in DEVELOPMENT environment
        if (SlSession.state.environment != Environment.DEVELOPMENT) return

        // If no settings are emitted, the session state is left unchanged.
        val savedSettings = settings.firstOrNull() ?: return

        // copy keeps every toggle not listed here. The alneTo setting has no feature toggle.
        SlSession.state.featureToggles = SlSession.state.featureToggles.copy(
            homeDelivery = savedSettings.homeDelivery,
            wishlist = savedSettings.wishlistEnabled,
            basketProgressBar = savedSettings.basketProgressBarEnabled,
            studentDiscount = savedSettings.studentDiscountEnabled,
            locationVerification = savedSettings.locationVerification,
            geofencing = savedSettings.geofencingEnabled,
            stockInformation = savedSettings.stockInformation,
            showCategoryInProductDetails = savedSettings.showCategoryInProductDetails,
        )

        // Only these three repository values are overwritten; copy keeps the rest.
        SlSession.state.repository = SlSession.state.repository.copy(
            distanceToStore = savedSettings.distanceToStore,
            periodOfValidity = savedSettings.periodOfValidity,
            geofencingUpdateInterval = savedSettings.geofencingUpdateInterval,
        )
    }

    suspend fun updateDeveloperSettings(developerSettings: DeveloperSettings) {
        // updateData takes a suspend transform from the current StoreSettings to a new one. The
        // stored result is then emitted again through dataStore.data, and so through settings.
        dataStore.updateData(DeveloperSettingsSaveCoroutine(developerSettings))
    }
}
