/*
 * The tests run the discover search screen against the stub backend and check both what it shows
 * and the request log. openSearch goes to discover, types into its field and returns the search
 * fragment that the typing leads to. searchPages turns the logged search requests into their skip
 * offsets, so the tests can check how many pages were asked for and where each page starts.
 * settled() reports when neither loading flag is set. The tests wait for both the UI and settled()
 * before asserting, because a request can be logged before its result reaches the state.
 */
package discover

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.checkout.R
import discover.search.SearchMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo

/** discover-3: search with suggestions (POST suggest), results (itemV3) paged on scroll, input states. */
class SearchTest : DiscoverTestBase() {

    /**
     * Only itemV3 requests carrying search.ismatchscoring count. For example,
     * "…SkipNumberOfRecords=75…" maps to 75, and the !! fails the test at once if a search request
     * has no offset.
     */
    private fun searchPages() = requests().filter { it.startsWith("GET /itemV3?") && "search.ismatchscoring" in it }
        .map { Regex("SkipNumberOfRecords=(\\d+)").find(it)!!.groupValues[1].toInt() }

    /**
     * Setting the field's text alone is expected to move to the search destination; nothing is
     * clicked.
     */
    private fun openSearch(text: String): DiscoverSearchFragment {
        open(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        (top() as DiscoverFragment).requireView().findViewById<EditText>(R.id.searchView)!!.setText(text)
        waitForDestination(R.id.discoverSearchFragment)
        return top() as DiscoverSearchFragment
    }

    /**
     * Settled means the current state has both isLoading and isLoadingMore false.
     */
    private fun DiscoverSearchFragment.settled() = viewModel.uiState.value.let { !it.isLoading && !it.isLoadingMore }

    @Test
    fun suggestionRunsTheSearchAndResultsPageOnScroll() {
        // "pag" is expected to suggest only "Paging tee", the product that the paging data adds.
        val fragment = openSearch("pag")
        val binding = fragment.binding
        Robo.waitUntil(message = "suggestions") { binding.searchRecyclerView.texts().isNotEmpty() }
        assertEquals(listOf("Paging tee"), binding.searchRecyclerView.texts())
        assertTrue(requests().any { it.startsWith("POST /suggest") })

        binding.searchRecyclerView.clickRow("Paging tee")
        Robo.waitUntil(message = "results") { fragment.settled() && binding.productRecyclerView.childCount > 0 }
        assertEquals("Paging tee", binding.searchView.text.toString())
        assertEquals(SearchMode.DISPLAY_SEARCH_RESULT, fragment.viewModel.uiState.value.searchState)
        assertTrue(binding.productRecyclerView.isShown && !binding.searchRecyclerView.isShown)
        assertTrue("Paging tee" in binding.productRecyclerView.texts())
        // 75 of the 100 variants: 15 articles; more remain.
        assertEquals(listOf(0), searchPages())
        // Each article of the paging product has five sizes, so the 75 variants of the first page,
        // asked for at offset 0, make 15 articles.
        assertEquals(15, fragment.viewModel.uiState.value.products.size)
        val firstPage = fragment.viewModel.uiState.value.products.map { it.articleNo }

        // Scrolling to the last adapter position is what makes the screen ask for the next page.
        binding.productRecyclerView.scrollToPosition(binding.productRecyclerView.adapter!!.itemCount - 1)
        Robo.waitUntil(message = "the next page") { searchPages().size == 2 && fragment.settled() }
        // The second page starts at 75, the size of the first page; its remaining 25 variants add
        // 5 articles, for 20 in all.
        assertEquals(listOf(0, 75), searchPages())
        assertEquals(20, fragment.viewModel.uiState.value.products.size)
        assertEquals("the next page goes after the shown one", firstPage, fragment.viewModel.uiState.value.products.take(15).map { it.articleNo })
        assertEquals(false, fragment.viewModel.isInitialized)
    }

    @Test
    fun inputStatesTooFewLettersNoResultAndBlankLeaves() {
        // A single letter is enough to open the search screen, which is where the input-state
        // checks begin.
        val fragment = openSearch("p")
        val binding = fragment.binding
        val error = binding.errorText
        // One letter: the too-few-letters message, no suggestion request.
        Robo.waitUntil(message = "the input state") { error.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.sl_discover_error_to_few_letters), error.text.toString())
        assertTrue(binding.searchClose.isShown)
        assertTrue(requests().none { it.startsWith("POST /suggest") })

        // Two letters nothing starts with: suggest answers none -> the no-result label.
        binding.searchView.setText("qx")
        // The wait covers both the suggest request and a settled state; idling afterwards lets the
        // result reach errorText before it is read.
        Robo.waitUntil(message = "no suggestions") { requests().any { it.startsWith("POST /suggest") } && fragment.settled() }
        Robo.idle()
        assertEquals(activity.getString(R.string.sl_discover_noResult_label), error.text.toString())

        // The keyboard's search runs it anyway: no products -> the no-result label in results mode.
        binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The keyboard search sends an itemV3 request even though suggest returned nothing.
        Robo.waitUntil(message = "the search") { searchPages().isNotEmpty() && fragment.settled() }
        Robo.idle()
        assertEquals(SearchMode.DISPLAY_SEARCH_RESULT, fragment.viewModel.uiState.value.searchState)
        assertEquals(activity.getString(R.string.sl_discover_noResult_label), error.text.toString())

        // Clearing the field leaves the search screen.
        binding.searchClose.performClick()
        // Clicking the close button empties the field, and the screen returns to the discover
        // destination.
        waitForDestination(R.id.discoverFragment)
    }
}
