/*
 * Purchase-history event with no data, so one object serves every use.
 */
package app.purchasehistory

internal object ClearHistoryEvent : PurchaseHistoryEvent()
