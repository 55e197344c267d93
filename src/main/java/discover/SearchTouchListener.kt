package discover

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import discover.search.SearchMode

/**
 * Touching the search field while results show returns to suggestion mode, so typed phrases get
 * suggestions again. The touch is not consumed; the field still takes focus.
 */
internal class SearchTouchListener(
    private val fragment: DiscoverSearchFragment
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val viewModel = fragment.viewModel
            viewModel.mutableUiState.value = viewModel.uiState.value.copy(searchState = SearchMode.SEARCH)
        }
        return false
    }
}
