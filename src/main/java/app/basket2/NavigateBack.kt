/*
 * Navigation event that is sent to leave the dialog.
 */
package app.basket2

internal object NavigateBack : DialogEvent()
