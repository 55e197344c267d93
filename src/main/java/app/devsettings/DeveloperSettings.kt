/*
 * An immutable set of developer toggles and tuning values: feature flags, geofencing interval,
 * store distance, validity period, per-store overrides and the backend base URL.
 */
package app.devsettings

/**
 * As a data class, a single setting is changed by copy, and equality compares every field.
 */
data class DeveloperSettings(
    val developerSettingsEnabled: Boolean,
    val homeDelivery: Boolean,
    val wishlistEnabled: Boolean,
    val basketProgressBarEnabled: Boolean,
    val studentDiscountEnabled: Boolean,
    val showCategoryInProductDetails: Boolean,
    val locationVerification: Boolean,
    val stockInformation: Boolean,
    val geofencingEnabled: Boolean,
    val geofencingUpdateInterval: Long,
    val distanceToStore: Float,
    val periodOfValidity: Long,
    val storeOverrides: List<StoreOverride>,
    val alneTo: Boolean,
    val backendBaseUrl: String,
)
