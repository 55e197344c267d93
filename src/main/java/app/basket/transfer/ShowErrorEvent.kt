/*
 * Singleton TransferState that nextCustomer passes to navigateTo on each failure.
 */
package app.basket.transfer

internal object ShowErrorEvent : TransferState()
