/*
 * Holds one store record read from JSON: code, city, name, brand and country strings, optional
 * opening-hour lists, coordinates and payment settings, and two required flags for buy-online
 * ship-from-store and pickup-in-store.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RennorioStore(
    val storeCode: String,
    val city: String,
    val name: String,
    val brand: String,
    val country: String,
    val countryCode: String,
    val openingHours: List<RennorioOpeningHours>?,
    val openingHourExceptions: List<RennorioOpeningHoursExceptions>?,
    val longitude: Double?,
    val latitude: Double?,
    val paymentProviderSettings: List<RennorioPaymentProviderSetting>?,
    val alarmDeactivationStyle: String?,
    val buyOnlineShipFromStoreEnabled: Boolean,
    val buyOnlinePickupInStoreEnabled: Boolean
)
