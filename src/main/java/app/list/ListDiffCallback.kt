package app.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback that decides from [DiffItem]s whether items and their contents have changed.
 */
abstract class ListDiffCallback<T>
constructor(
  oldList: List<T>,
  newList: List<T>,
) : DiffUtil.Callback() {
  val oldList: List<T> = oldList
  val newList: List<T> = newList

  /**
   * Called by the DiffUtil to decide whether two object represent the same Item.
   *
   *
   * For example, if your items have unique ids, this method should check their id equality.
   *
   * @param oldItemPosition The position of the item in the old list
   * @param newItemPosition The position of the item in the new list
   * @return True if the two items represent the same object or false if they are different.
   */
  @Suppress("UNCHECKED_CAST")
  final override fun areItemsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int,
  ): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    // The same instance counts as the same item without calling isItemSame.
    return newItem === oldItem || (newItem as DiffItem<Any>).isItemSame(oldItem as DiffItem<Any>)
  }

  /**
   * Called by the DiffUtil to decide whether two object have the same data.
   *
   *
   * Based on the result of this method, the [AdapterListUpdateCallback] may highlight
   * changes in the data.
   *
   * @param oldItemPosition The position of the item in the old list
   * @param newItemPosition The position of the item in the new list.
   * @return True if the two items have the same data or false if they have different data.
   */
  @Suppress("UNCHECKED_CAST")
  final override fun areContentsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int,
  ): Boolean {
    val oldItem = oldList[oldItemPosition]
    val newItem = newList[newItemPosition]
    // The same instance counts as unchanged without calling isContentSame.
    return newItem === oldItem || (newItem as DiffItem<Any>).isContentSame(oldItem as DiffItem<Any>)
  }

  /**
   * Returns no payload, so changed items are rebound in full.
   */
  final override fun getChangePayload(
    oldItemPosition: Int,
    newItemPosition: Int,
  ): Any? {
    val oldItem = oldList[oldItemPosition] as DiffItem<*>
    val newItem = newList[newItemPosition] as DiffItem<*>

    (this as AdapterDiffCallback).adapter
    // With no payload, the adapter receives an empty payload list and rebinds the changed item in
    // full.
    return null
  }

  /**
   * DiffUtil passes only positions below these sizes to the methods above.
   */
  final override fun getOldListSize(): Int = oldList.size

  final override fun getNewListSize(): Int = newList.size

  init {
    requireNotNull(oldList)
    requireNotNull(newList)
  }
}
