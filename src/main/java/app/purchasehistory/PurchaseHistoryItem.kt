/*
 * Row models for the purchase-history list, compared by the diffing adapter. isItemSame decides
 * whether two values are the same row, and isContentSame decides whether that row must be bound
 * again.
 */
package app.purchasehistory

import model.PurchaseHistoryItem as Receipt
import app.list.DiffItem

internal sealed class PurchaseHistoryItem : DiffItem<PurchaseHistoryItem> {

    data class Item(val item: Receipt) : PurchaseHistoryItem() {
        // Same receipt.
        override fun isItemSame(other: PurchaseHistoryItem): Boolean =
            other is Item && item.receiptNumber == other.item.receiptNumber

        // Same row contents.
        override fun isContentSame(other: PurchaseHistoryItem): Boolean =
            this == other
    }

    data class Empty(val isReturns: Boolean) : PurchaseHistoryItem() {
        /**
         * Any two Empty rows count as the same row, so a change of isReturns only causes a rebind.
         */
        override fun isItemSame(other: PurchaseHistoryItem): Boolean =
            other is Empty

        override fun isContentSame(other: PurchaseHistoryItem): Boolean =
            this == other
    }
}
