/*
 * Declares a data-free singleton ProductToasterEvent; every reference points to the same object.
 */
package app.toaster

object ProductClosedEvent : ProductToasterEvent()
