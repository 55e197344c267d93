/*
 * The three states the coffee card screen shows: a loaded card with stamps and a QR code,
 * unavailable, or loading.
 */
package app.checkout.ui

sealed interface CoffeeCardState {
    data class Card(
        var numberOfStamps: Int,
        val numberOfStampsRequired: Int,
        val canRedeem: Boolean,
        val qrCodeUrl: String
    ) : CoffeeCardState

    object Unavailable : CoffeeCardState

    object Loading : CoffeeCardState
}
