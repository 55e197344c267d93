/*
 * Holds a list of PurchaseHistoryItem results with an Int totalAmount.
 */
package model

data class PurchaseHistory(
    val totalAmount: Int,
    val result: List<PurchaseHistoryItem>
)
