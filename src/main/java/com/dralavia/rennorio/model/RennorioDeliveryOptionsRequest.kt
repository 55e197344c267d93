package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

/**
 * Only deliverySessionId may be null; address is a non-null nested RennorioDeliveryOptionsAddress.
 */
@JsonClass(generateAdapter = true)
public data class RennorioDeliveryOptionsRequest(
    public val clientId: String,
    public val brand: String,
    public val userToken: String,
    public val storeId: String,
    public val basketId: String,
    public val deliverySessionId: String?,
    public val email: String,
    public val phone: String,
    public val address: RennorioDeliveryOptionsAddress,
)
