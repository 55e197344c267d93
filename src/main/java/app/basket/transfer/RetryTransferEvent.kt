/*
 * Internal singleton TransferState carrying no data; one shared instance.
 */
package app.basket.transfer

internal object RetryTransferEvent : TransferState()
