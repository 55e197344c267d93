package barcodes

import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.data.Basket

/** True when the basket holds this very tag: an item with the same GTIN and serial. */
fun ProcessedBarcode.DataMatrix.isInBasket(basket: Basket): Boolean =
    basket.items.any { it.gtin == gtin && it.serial == serial }
