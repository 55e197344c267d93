/*
 * Compares old and new item lists and keeps the adapter whose computeDiff built it.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView

class AdapterDiffCallback(val adapter: DiffListAdapter<RecyclerView.ViewHolder, DiffItem<Any>>, val oldItems: List<DiffItem<Any>>,
                          val newItems: List<DiffItem<Any>>): DiffCallbackBase<DiffItem<Any>>(oldItems, newItems) {

}
