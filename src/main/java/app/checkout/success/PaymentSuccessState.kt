/*
 * Immutable snapshot of the success screen, filled field by field through copy, so each field
 * stays at its default until its source arrives.
 */
package app.checkout.success

import app.basket3.Price
import app.repository.Store
import com.dralavia.sdk.internal.repository.data.BasketItem

internal data class PaymentSuccessState(
    val isLoading: Boolean = false,
    val purchasedItems: List<BasketItem> = listOf(),
    val basketPrice: Price? = null,
    val store: Store? = null,
    val successImage: Int? = null,
    val logotypeImage: Int? = null,
    val userEmail: String? = null,
    val dateOfPurchase: String? =null,

    val newsletterUrl: String? = null,
    val surveyUrl: String? = null,
)
