/*
 * On invoke, requests transferable basket info for the stored basket and additional items, and
 * returns the String the API gives back.
 */
package app.repository

import com.dralavia.sdk.internal.repository.data.SlAdditionalItem
import com.dralavia.rennorio.model.RennorioTransferableItem

class TransferableBasketUrlContinuation(
    private val repository: BasketRepository,
    private val storeId: String,
    private val basketId: String,
    private val additionalItems: List<SlAdditionalItem>
) {
    suspend fun invoke(): String {
        // storeId goes in as the action argument, and each additional item is cut down to its id
        // and quantity.
        return repository.api.getTransferableBasketInfo(
            basketId = basketId,
            action = storeId,
            items = additionalItems.map { RennorioTransferableItem(id = it.id, quantity = it.quantity) }
        )
    }
}
