/*
 * Holds one past purchase's receipt data and derives display strings from it: long and short
 * US-locale dates parsed from purchaseDate, and an address joining street and city.
 */
package model

import app.common.ui.DateFormats
import com.dralavia.sdk.internal.repository.Product
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Locale

data class PurchaseHistoryItem(
    val receiptNumber: String,
    val purchaseDate: String,
    val receiptCreatedDate: String,
    val totalAmount: BigDecimal,
    val currency: String,
    val storeId: String,
    val streetName: String,
    val city: String,
    val items: List<Product>
) {
    /**
     * Unlike the short form, this has no fallback and is null whenever the parser returns null.
     */
    val formattedLongDate = DateFormats.parser().parse(purchaseDate)?.let {
        DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(it)
    }

    // Falls back to the first ten characters of the raw purchase date.
    val formattedShortDate = DateFormats.parser().parse(purchaseDate)?.let {
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(it)
    } ?: purchaseDate.take(10)

    /**
     * For example, streetName "Main St" and city "Oslo" give "Main St, Oslo".
     */
    val address = "$streetName, $city"
}
