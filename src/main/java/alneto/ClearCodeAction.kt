package alneto

/**
 * Posted when AlneToDialog asks to clear the entered postcode.
 */
internal object ClearCodeAction : ViewAction()
