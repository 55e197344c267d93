/*
 * Posted when the delivery chip in AlneToModal is tapped.
 */
package alneto

internal object DeliveryAction : ViewAction()
