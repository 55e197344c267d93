package app.purchasehistory

import app.basket3.NavDestination

/**
 * Sealed, so its subclasses must be in this package and module.
 */
sealed class PurchaseReceiptEvent : NavDestination
