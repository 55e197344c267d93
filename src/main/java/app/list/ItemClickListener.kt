package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Click listener ViewClickAdapter sets on item views: hands the holder to the adapter's listener. */
internal class ItemClickListener<VH : RecyclerView.ViewHolder>(
  private val holder: VH,
  private val listener: ItemClickListener2<VH>,
) : View.OnClickListener {
  override fun onClick(view: View) = listener.onItemClick(holder)
}
