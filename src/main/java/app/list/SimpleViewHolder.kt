/*
 * Final no-op recycle hooks; ViewClickAdapter then answers false when recycling such a holder
 * fails.
 */
package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view), RecycleAware, RecycleFailureAware {
  final override fun onRecycled() {}

  final override fun onFailedToRecycle() {}
}
