/*
 * Holds a shipping method, an optional carrier and a BigDecimal price.
 */
package model

import java.math.BigDecimal

data class DeliveryInfo(
    val shippingMethod: String,
    val carrier: String?,
    val price: BigDecimal
)
