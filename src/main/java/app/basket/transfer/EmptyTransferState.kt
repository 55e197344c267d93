/*
 * Stateless singleton member of the sealed transfer state hierarchy, carrying no data.
 */
package app.basket.transfer

object EmptyTransferState : TransferState()
