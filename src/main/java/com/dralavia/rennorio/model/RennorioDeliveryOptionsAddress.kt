/*
 * Five required address strings, name through countryCode, none nullable, exchanged as JSON
 * through Moshi.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioDeliveryOptionsAddress(
    public val name: String,
    public val addressLine1: String,
    public val postalCode: String,
    public val city: String,
    public val countryCode: String,
)
