/*
 * Purchase-history event that carries the product the user tapped.
 */
package app.purchasehistory

import com.dralavia.sdk.internal.repository.Product

internal class ProductClickedEvent(val item: Product) : PurchaseHistoryEvent()
