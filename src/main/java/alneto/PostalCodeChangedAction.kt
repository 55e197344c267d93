package alneto

/**
 * Holds the postcode text exactly as AlneToDialog reports it; nothing is validated here.
 */
internal class PostalCodeChangedAction(val code: String) : ViewAction()
