/*
 * Keeps the current item list and answers position lookups and the count from it. submitList, on
 * the main thread, diffs the current list against the new one, installs the new list as a
 * read-only view, then dispatches the changes.
 */
package app.list

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.sentinel.SingletonMarker
import app.threads.MainThreadCheck
import app.threads.ThreadGuard
import java.util.Collections

/**
 * This provides some basic functionality that should be present in all adapters.
 *
 * Ie: item list, item lookup and item count.
 */
abstract class ItemListAdapter<VH : RecyclerView.ViewHolder, T>(context: Context) :
  ViewClickAdapter<VH>(context) {
  var items: List<T> = emptyList()
  protected var loadState: SingletonMarker = SingletonMarker.Marker

  fun getItem(position: Int) = items[position]
  final override fun getItemCount() = items.size

  companion object {
    @JvmStatic
    fun <T : DiffItem<in T>> DiffListAdapter<*, T>.submitList(list: List<T>) {
      requireNotNull(list)
      if (!MainThreadCheck.isOnMainThread()) {
        ThreadGuard.failWrongThread("You must call this method on the main thread")
      }
      // Passing true makes DiffUtil detect moves; items are compared through their DiffItem
      // methods.
      val result = DiffUtil.calculateDiff(computeDiff(items, list), true)

      if (!MainThreadCheck.isOnMainThread()) {
        ThreadGuard.failWrongThread("You must call this method on the main thread")
      }
      requireNotNull(list)
      // Set before dispatching, so rebinds read the new items.
      items = Collections.unmodifiableList(list)

      result.dispatchUpdatesTo(this)
    }
  }
}
