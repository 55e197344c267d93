/*
 * A single shared TransferAction instance carrying no data of its own.
 */
package app.basket.transfer

object ConfirmTransferEvent : TransferAction()
