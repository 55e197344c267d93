/*
 * Posted when the modal's enabled apply button is pressed.
 */
package alneto

internal object ApplyAction : ViewAction()
