/*
 * Converts the stored settings message into the app's DeveloperSettings by copying each flag and
 * value field for field, with no defaults, checks or conversions. Each stored store override
 * becomes a StoreOverride, in the stored order.
 */
package app.mapper

import app.devsettings.DeveloperSettings
import app.devsettings.StoreOverride
import app.storeconfig.StoreSettings

/** The stored developer settings (developer_settings.pb) as the app's [DeveloperSettings]. */
fun StoreSettings.toDeveloperSettings(): DeveloperSettings = DeveloperSettings(
    developerSettingsEnabled = isDeveloperSettingsEnabled,
    homeDelivery = isHomeDelivery,
    wishlistEnabled = isWishlistEnabled,
    basketProgressBarEnabled = isBasketProgressBarEnabled,
    studentDiscountEnabled = isStudentDiscountEnabled,
    showCategoryInProductDetails = isShowCategoryInProductDetails,
    locationVerification = isLocationVerification,
    stockInformation = isStockInformation,
    geofencingEnabled = isGeofencingEnabled,
    geofencingUpdateInterval = geofencingUpdateInterval,
    distanceToStore = distanceToStore,
    periodOfValidity = periodOfValidity,
    storeOverrides = storeOverridesList.map {
        // The arguments are positional, so they must follow StoreOverride's constructor order: id,
        // name, latitude, longitude, then the two flags.
        StoreOverride(it.storeId, it.storeName, it.latitude, it.longitude, it.isBopis, it.isBoss)
    },
    alneTo = isAlneTo,
    backendBaseUrl = backendBaseUrl,
)
