/*
 * Compares two ListItem lists for DiffUtil. Rows are the same item when their types match and, for
 * product rows, their basket item ids match, or for bundle headers, their bundle ids match. Any
 * other pair of the same type always counts as the same item. Contents are compared with
 * data-class equality. Changed product rows get a Bundle payload, which makes BasketAdapter keep
 * the title and thumbnail. Other changed rows get null and a full rebind.
 */
package app.basket

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import app.basket.BasketAdapter.ListItem

class BasketDiffCallback(
    private val oldItems: List<ListItem>,
    private val newItems: ArrayList<ListItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * The Bundle has just had a key put into it, so takeIf keeps it and payload is never null.
     */
    private val payload = Bundle().apply { putBoolean("update", true) }.takeIf { it.isEmpty.not() }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.type == newItem.type && when {
            oldItem is ListItem.BasketListItem && newItem is ListItem.BasketListItem ->
                oldItem.basketItem.id == newItem.basketItem.id
            oldItem is ListItem.HeaderListItem && newItem is ListItem.HeaderListItem ->
                oldItem.xForYInformation?.bundleId == newItem.xForYInformation?.bundleId
            else -> true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return oldItem.type == newItem.type && oldItem == newItem
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        if (oldItem.type != newItem.type) return false

        return when {
            oldItem is ListItem.BasketListItem && newItem is ListItem.BasketListItem -> payload
            else -> null
        }
    }
}
