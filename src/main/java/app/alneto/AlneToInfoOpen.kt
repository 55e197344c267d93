/*
 * Singleton destination that the view model navigates to when the info sheet is dismissed.
 */
package app.alneto

object AlneToInfoOpen : AlneToInfoAction()
