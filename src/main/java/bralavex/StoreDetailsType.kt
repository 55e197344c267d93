/*
 * Four display styles for the store details row, chosen from its flags.
 */
package bralavex

internal enum class StoreDetailsType {
    VelnoRo,
    LocationVerified,
    LightStoreDetails,
    DarkStoreDetails
}
