/*
 * Navigation directions from discover to search, putting the query string under the "query" key of
 * a fresh bundle on each read.
 */
package discover

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.checkout.R

data class DiscoverToSearch(
  public val query: String,
) : NavDirections {
  public override val actionId: Int = R.id.discoverToSearch

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("query", this.query)
      return result
    }

  public override fun toString(): String = "DiscoverToSearch(query=" + query + ")"
}
