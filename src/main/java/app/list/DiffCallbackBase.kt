/*
 * Adds nothing to ListDiffCallback; it only narrows T to DiffItem types.
 */
package app.list

open class DiffCallbackBase<T: DiffItem<in T>>(oldList:List<T>, newList:List<T>) : ListDiffCallback<T>(oldList, newList) {

}
