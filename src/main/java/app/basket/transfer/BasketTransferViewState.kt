/*
 * Screen state whose defaults mean no QR code, price or logotype, transfer not completed, both
 * buttons enabled.
 */
package app.basket.transfer

import app.ui.buttons.ButtonState

data class BasketTransferViewState(
    val qrCodeUrl: String? = null,
    val price: String? = null,
    val logotype: Int? = null,
    val transferCompleted: Boolean = false,
    val nextCustomerButtonState: ButtonState = ButtonState.Enabled,
    val backButtonState: ButtonState = ButtonState.Enabled
)
