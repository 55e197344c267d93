package discover

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the search destination: the text typed on the discover screen ("query"). */
data class DiscoverSearchArgs(val query: String = "") : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscoverSearchArgs =
      DiscoverSearchArgs(bundle.getString("query") ?: "")
  }
}
