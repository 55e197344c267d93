/*
 * Holds views that the caller has already looked up and passed in; it does no lookup or type check
 * itself, and as a ViewBinding it exposes the root.
 */
package binding

import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of sl_fragment_discovery_search.xml that DiscoverSearchFragment looks up and binds. */
class DiscoverSearchBinding(
    val rootView: CoordinatorLayout,
    val discoverContainer: CoordinatorLayout,
    val errorText: TextView,
    val productRecyclerView: RecyclerView,
    val progressBar: ProgressBar,
    val progressBarLoadMoreProducts: ProgressBar,
    val searchClose: ImageButton,
    val searchRecyclerView: RecyclerView,
    val searchView: EditText,
    val alneToBanner: ComposeView,
    val topBar: ComposeView,
) : ViewBinding {
    /**
     * Returns the CoordinatorLayout type rather than plain View; the root is rootView, which is a
     * separate field from discoverContainer.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
