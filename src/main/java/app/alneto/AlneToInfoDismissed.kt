/*
 * Singleton event that the info sheet posts when its close control is tapped.
 */
package app.alneto

object AlneToInfoDismissed : AlneToInfoEvent()
