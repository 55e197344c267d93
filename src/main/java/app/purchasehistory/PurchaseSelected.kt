/*
 * An event of the purchase-history screen carrying one PurchaseHistoryItem.
 */
package app.purchasehistory

import model.PurchaseHistoryItem

class PurchaseSelected(val purchase: PurchaseHistoryItem) : PurchaseHistoryEvent()
