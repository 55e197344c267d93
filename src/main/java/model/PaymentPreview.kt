/*
 * Gathers a payment's BigDecimal totals, taxes and bag charge, plus optional email and name and a
 * VAT-in-price flag.
 */
package model

import java.math.BigDecimal

data class PaymentPreview(
    val email: String?,
    val name: String?,
    val totalCharge: BigDecimal,
    val totalTaxes: BigDecimal,
    val subTotal: BigDecimal,
    val carryoutBagCharge: BigDecimal,
    val itemsSalesTax: BigDecimal,
    val vatIncludedInPrice: Boolean
)
