/*
 * Wraps a no-argument callback in a TransferState value.
 */
package app.basket.transfer

internal class ActionCallbackEvent(val callback: () -> Unit) : TransferState()
