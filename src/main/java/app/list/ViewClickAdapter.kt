package app.list

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView adapter that attaches click and long-click listeners to item views by view id,
 * where -1 stands for the item view itself.
 */
abstract class ViewClickAdapter<VH : RecyclerView.ViewHolder>(context: Context) :
  RecyclerView.Adapter<VH>() {
  protected val inflater: LayoutInflater = LayoutInflater.from(context)

  protected val clickListeners = SparseArray<ItemClickListener2<VH>>(5) // our listeners for clicks
  private val longClickListeners =
    SparseArray<ItemLongClickListener<VH>>(5) // our listeners for long clicks

  final override fun onBindViewHolder(
    holder: VH,
    position: Int,
    payloads: MutableList<Any>,
  ) {
    // Listeners are reapplied on every bind because holders are recycled, so a view can still
    // carry another item's callback.
    if (clickListeners.size() > 0) {
      var ix = 0
      val count = clickListeners.size()
      // The do-while is safe only because the size check above guarantees at least one entry.
      do {
        val viewId = clickListeners.keyAt(ix)
        val listener = clickListeners.valueAt(ix)
        // Id -1 targets the item view itself; any other id is looked up inside it.
        val view = if (viewId == -1) holder.itemView else holder.itemView.findViewById<View>(viewId)
        // Ids that are not in this holder's layout are skipped.
        if (view != null) {
          // remove listener if null other wise adper will reuse previous callback
          if (listener == null) {
            view.setOnClickListener(null)
            view.isClickable = false
          } else {
            view.setOnClickListener(ItemClickListener(holder, listener))
          }
        }
      } while (++ix < count)
    }

    val longClickListenerscount = longClickListeners.size()
    if (longClickListenerscount > 0) {
      var ix = 0
      do {
        val i = longClickListeners.keyAt(ix)
        val ii = longClickListeners.valueAt(ix)
        val itemView = if (i == -1) holder.itemView else holder.itemView.findViewById<View>(i)
        if (itemView != null) {
          // remove listener if null other wise adper will reuse previous callback
          if (ii == null) {
            itemView.setOnLongClickListener(null)
            itemView.isLongClickable = false
          } else {
            itemView.setOnLongClickListener(ViewLongClickListener(holder, ii))
          }
        }
      } while (++ix < longClickListenerscount)
    }

    // call the original method, this will call back to the abstract method variants
    // fill in the view holder with the item info
    if (payloads.isEmpty() || payloads.contains("payload_rebind")) { // payload that requests a full rebind
      onBindViewHolder(holder, position)
    }
  }

  final override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): VH {
    val viewHolder = createItemViewHolder(parent, viewType)
    return viewHolder
  }

  abstract fun createItemViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): VH

  final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
  }

  final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
  }

  final override fun onViewRecycled(holder: VH) {
    super.onViewRecycled(holder)
    // Holders that are not RecycleAware are recycled without a hook.
    if (holder is RecycleAware) {
      holder.onRecycled()
    }
  }

  /**
   * A RecycleFailureAware holder always yields false, so the view is dropped rather than reused;
   * other holders use the default.
   */
  final override fun onFailedToRecycleView(holder: VH): Boolean =
    (holder as? RecycleFailureAware)?.onFailedToRecycle()
      ?.let { false } ?: super.onFailedToRecycleView(holder)
}
