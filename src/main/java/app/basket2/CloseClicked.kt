/*
 * User action that closes the dialog by navigating back.
 */
package app.basket2

internal object CloseClicked : ViewAction()
