package app.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose items are [DiffItem]s, compared with an [AdapterDiffCallback]
 * when a new list is submitted.
 */
abstract class DiffListAdapter<VH : RecyclerView.ViewHolder, T : DiffItem<in T>>(context: Context) : ItemListAdapter<VH, T>(context) {
  @Suppress("UNCHECKED_CAST")
  fun computeDiff(oldList: List<T>, newList: List<T>): AdapterDiffCallback {
      // These casts are unchecked; they hold because T is bounded by DiffItem.
      return AdapterDiffCallback(
        this as DiffListAdapter<RecyclerView.ViewHolder, DiffItem<Any>>,
        oldList as List<DiffItem<Any>>,
        newList as List<DiffItem<Any>>,
      )
  }

}
