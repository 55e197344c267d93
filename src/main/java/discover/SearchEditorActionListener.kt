/*
 * Handles the search key on the discover search field: it hides the keyboard and starts the search
 * for the trimmed text in the view model's scope.
 */
package discover

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import discover.search.SearchButtonClickCoroutine
import kotlinx.coroutines.launch
import ui.hideKeyboard

/** The keyboard's search key: runs the search for the trimmed field text. */
internal class SearchEditorActionListener(
    private val fragment: DiscoverSearchFragment
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions return false, so the TextView keeps its default handling for them.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val viewModel = fragment.viewModel
        val query = view.text.toString().trim()
        fragment.requireActivity().hideKeyboard()
        // A field of only spaces trims to an empty query, which is still passed on.
        viewModel.viewModelScope.launch { SearchButtonClickCoroutine(query, viewModel).run() }
        return true
    }
}
