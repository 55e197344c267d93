/*
 * Builds a new StoreSettings message from the in-memory developer settings, as a suspend transform
 * from an old value to a new one. The incoming user value is never read: every field shown and
 * each store override comes from the source.
 */
package app.persistence

import app.devsettings.DeveloperSettings
import app.storeconfig.StoreSettings

class DeveloperSettingsSaveCoroutine(private val source: DeveloperSettings) : suspend (StoreSettings) -> StoreSettings {

    override suspend operator fun invoke(user: StoreSettings): StoreSettings {

        val settings = source

        // Starts from an empty builder rather than the incoming message, so any field not assigned
        // here keeps its protobuf default.
        return StoreSettings.newBuilder().apply {

            developerSettingsEnabled = settings.developerSettingsEnabled

            homeDelivery = settings.homeDelivery
            wishlistEnabled = settings.wishlistEnabled
            basketProgressBarEnabled = settings.basketProgressBarEnabled

            studentDiscountEnabled = settings.studentDiscountEnabled
            stockInformation = settings.stockInformation
            locationVerification = settings.locationVerification
            showCategoryInProductDetails = settings.showCategoryInProductDetails

            distanceToStore = settings.distanceToStore
            periodOfValidity = settings.periodOfValidity

            geofencingEnabled = settings.geofencingEnabled
            geofencingUpdateInterval = settings.geofencingUpdateInterval

            alneTo = settings.alneTo

            backendBaseUrl = settings.backendBaseUrl

            // Each override becomes its own message, and the source's name goes into storeName; an
            // empty override list adds nothing.
            addAllStoreOverrides(
                settings.storeOverrides.map { storeOverride ->

                    StoreSettings.StoreOverride.newBuilder().apply {

                        storeId = storeOverride.storeId
                        storeName = storeOverride.name
                        latitude = storeOverride.latitude
                        longitude = storeOverride.longitude

                        bopis = storeOverride.bopis
                        boss = storeOverride.boss

                    }.build()

                },
            )

        }.build()

    }

}
