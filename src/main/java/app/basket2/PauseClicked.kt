/*
 * User action that toggles the item's paused state through the view model.
 */
package app.basket2

internal object PauseClicked : ViewAction()
