/*
 * Fetches checkout misc items from the API, copying each entry's price and barcode into a
 * MiscItem.
 */
package app.repository

import app.rennorio.DralaViaApiService
import model.MiscItem

suspend fun DralaViaApiService.getCheckoutMiscItems(): List<MiscItem> {
    return getCheckoutMiscItemsList().map {
        MiscItem(
            price = it.price,
            barcode = it.barCode
        )
    }
}
