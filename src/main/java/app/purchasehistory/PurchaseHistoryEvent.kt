/*
 * Sealed event type for PurchaseHistoryViewModel; every subtype is a NavDestination.
 */
package app.purchasehistory

import app.basket3.NavDestination

sealed class PurchaseHistoryEvent : NavDestination
