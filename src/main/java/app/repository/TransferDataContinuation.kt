/*
 * A suspend () -> TransferResult that transfers the basket and wishlist for a store, and
 * optionally a basket id, to the user in one API call. It then maps each returned part into app
 * models.
 */
package app.repository

import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioTransferDataToUserResponse
import mapping.toWishlist
import app.mapper.BasketMapper
import model.TransferResult

class TransferDataContinuation(
    private val repository: TransferRepository,
    private val storeId: String,
    private val basketId: String?
) : suspend () -> TransferResult {
    override suspend fun invoke(): TransferResult {
        val transferDataToUser: RennorioTransferDataToUserResponse = repository.api.transferDataToUser(storeId, basketId)
        val basket: RennorioBasket? = transferDataToUser.basket
        val wishList = transferDataToUser.wishlist
        // Either part may be missing from the reply, in which case it stays null in the result and
        // is not mapped.
        return TransferResult(
            basket = basket?.let { BasketMapper.toBasket(it) },
            wishlist = wishList?.let { it.toWishlist() }
        )
    }
}
