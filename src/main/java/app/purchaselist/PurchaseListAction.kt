package app.purchaselist

/** Destinations of the purchase flow that come from the basket (its objects carry no data). */
sealed class PurchaseListAction : BaseState()
