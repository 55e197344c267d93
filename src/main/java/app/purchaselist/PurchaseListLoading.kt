/*
 * Singleton subtype of PurchaseListAction with no data; being an object, a single instance serves
 * every use.
 */
package app.purchaselist

object PurchaseListLoading : PurchaseListAction()
