/*
 * Lets diffing ask whether two items match by identity and by content.
 */
package app.list

interface DiffItem<T> {
  fun isItemSame(other: T): Boolean

  fun isContentSame(other: T): Boolean
}
