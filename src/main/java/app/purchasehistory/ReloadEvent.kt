/*
 * Purchase-receipt event with no data, so one object serves every use.
 */
package app.purchasehistory

internal object ReloadEvent : PurchaseReceiptEvent()
