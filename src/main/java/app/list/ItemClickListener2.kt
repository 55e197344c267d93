/*
 * Click callback that receives the holder of the clicked item view.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView

fun interface ItemClickListener2<VH: RecyclerView.ViewHolder> {
  fun onItemClick(holder: VH)
}
