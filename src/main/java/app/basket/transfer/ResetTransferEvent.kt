/*
 * Internal singleton TransferAction with no fields; all references share one instance.
 */
package app.basket.transfer

internal object ResetTransferEvent : TransferAction()
