/*
 * Default store-validation settings: match distance, validity period and geofencing interval.
 */
package app.location

data class SlStoreValidationConfiguration(
    val distanceToStore: Float = 150.0f,
    val periodOfValidity: Long = 1800L,
    val geofencingUpdateInterval: Long = 10L,
)
