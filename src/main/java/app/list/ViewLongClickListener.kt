package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Long-click listener set on item views by ViewClickAdapter. */
internal class ViewLongClickListener<VH : RecyclerView.ViewHolder>(
  private val holder: VH,
  private val listener: ItemLongClickListener<VH>,
) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean = listener.onItemLongClick()
}
