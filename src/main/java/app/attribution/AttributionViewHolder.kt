/*
 * Holds the three text views of one attribution row. When the URL view is tapped, it passes itself
 * and its bound Attribution to the click listener.
 */
package app.attribution

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.checkout.R

class AttributionViewHolder(
  view: View,
  urlClickListener: (AttributionViewHolder, Attribution) -> Unit,
) : RecyclerView.ViewHolder(view) {
  /**
   * Each id must exist in the inflated layout, or construction fails.
   */
  val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
  val urlView: TextView = itemView.findViewById<TextView>(R.id.url)!!
  val licenseView: TextView = itemView.findViewById<TextView>(R.id.license)!!

  var attribution: Attribution? = null

  init {
    urlView.setOnClickListener {
      // The field is null until onBindViewHolder sets it, so taps before binding are ignored.
      val attribution = attribution
      if (attribution != null) {
        urlClickListener(this, attribution)
      }
    }
  }

  companion object {
    const val VIEW_TYPE = 0
  }
}
