/*
 * Long-click callback that, unlike ItemClickListener2, takes no holder and returns a Boolean.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView

fun interface ItemLongClickListener<VH : RecyclerView.ViewHolder> {
  fun onItemLongClick(): Boolean
}
