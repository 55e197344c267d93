/*
 * Posted when the modal's close icon button is pressed.
 */
package alneto

internal object DismissAction : ViewAction()
