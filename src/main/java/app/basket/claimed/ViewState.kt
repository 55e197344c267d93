/*
 * Screen state holding only the transfer type, which defaults to Transfer.
 */
package app.basket.claimed

internal data class ViewState(
    val transferType: TransferType = TransferType.Transfer,
)
