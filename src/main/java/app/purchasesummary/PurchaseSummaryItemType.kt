/*
 * Sealed item type for the summary adapter, where Item wraps one Product. isItemSame uses
 * data-class equality, while isContentSame compares only classes.
 */
package app.purchasesummary

import app.list.DiffItem
import com.dralavia.sdk.internal.repository.Product

sealed class PurchaseSummaryItemType : DiffItem<PurchaseSummaryItemType> {

    data class Item(val item: Product) : PurchaseSummaryItemType()

    override fun isContentSame(other: PurchaseSummaryItemType) = this::class.java == other::class.java
    override fun isItemSame(other: PurchaseSummaryItemType) = this == other
}
