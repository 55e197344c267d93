/*
 * User action that asks the view model to delete the basket item.
 */
package app.basket2

internal object RemoveClicked : ViewAction()
