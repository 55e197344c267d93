/*
 * Pairs a barcode with its price, kept as a BigDecimal.
 */
package model

import java.math.BigDecimal

data class MiscItem(val price: BigDecimal, val barcode: String)
