/*
 * Request body for creating a basket; its toString and hashCode follow the JSON adapter's field
 * order.
 */
package com.dralavia.rennorio.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RennorioCreateBasket(
    val ClientId: String,
    val Brand: String,
    val IsTransferable: Boolean,
    val UserToken: String,
    val StoreId: String,
    val ShoppingMode: String,
) {
    // Fields are listed in wire order, not constructor order.
    override fun toString(): String =
        "RennorioCreateBasket(ClientId=$ClientId, Brand=$Brand, UserToken=$UserToken, StoreId=$StoreId, " +
            "IsTransferable=$IsTransferable, ShoppingMode=$ShoppingMode)"

    /**
     * Covers the same six properties as the generated equals, so equal values hash alike; for
     * example, flipping only IsTransferable changes the sum by 1, which the last step multiplies
     * into a gap of 31.
     */
    override fun hashCode(): Int {
        var result = ClientId.hashCode()
        result = result * 31 + Brand.hashCode()
        result = result * 31 + UserToken.hashCode()
        result = result * 31 + StoreId.hashCode()
        result = result * 31 + (if (IsTransferable) 1 else 0)
        result = result * 31 + ShoppingMode.hashCode()
        return result
    }
}
