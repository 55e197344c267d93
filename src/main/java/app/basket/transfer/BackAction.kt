/*
 * Singleton transfer action posted when the outlined back button is pressed.
 */
package app.basket.transfer

object BackAction : TransferAction()
