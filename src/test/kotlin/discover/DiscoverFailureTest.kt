/*
 * Runs the app until explore has loaded, then calls the stub backend rule's after() and checks
 * that each of four screens shows its failure and offers a retry. Another store is fetched while
 * the backend still answers, and switching to it makes explore reload without it. From there the
 * test moves through discover, category products and search with the tab NavController returned by
 * start. Each step waits on the screen's view model state or the snackbar's text before acting on
 * it.
 */
package discover

import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.config.SlSession
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.dralavia.sdk.ui.explore.ExploreFragment
import com.hm.checkout.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testing.Robo

/**
 * With the backend gone, each screen of the area offers a retry: explore its error content
 * (discover-5), discover, category products and search their snackbar (discover-1, -2, -3).
 */
class DiscoverFailureTest : DiscoverTestBase() {

    @Test
    fun withoutTheBackendEachScreenOffersRetry() {
        val tabs = start()
        // Non-empty sections show explore's first load succeeded, so the error checked later comes
        // from the reload.
        Robo.waitUntil(message = "explore") { (tabTop(tabs) as? ExploreFragment)?.viewModel?.uiState?.value?.sections?.isNotEmpty() == true }
        val stores = SlSession.getRepositoryProvider().storeRepository()
        // The other store is fetched before the backend stops; `!!` fails the test if getStore
        // returns null.
        val other = runBlocking { stores.getStore("SE0201")!! }
        // From here every request the app makes in this test meets the stopped backend.
        backend.after()

        // Explore: another store reloads the screen, which fails; its retry loads again and fails again.
        runBlocking { stores.refreshStore(other) }
        val retryAction = activity.getString(R.string.sl_general_retry_action)
        // Looks the tab's top fragment up on each call rather than holding one across the waits.
        fun explore() = tabTop(tabs) as ExploreFragment
        Robo.waitUntil(message = "the error content") { retryAction in (explore().requireView() as ComposeView).texts() }
        (explore().requireView() as ComposeView).click(retryAction)
        // Requiring isLoading to be false as well makes the wait end only once the retry's own
        // load has finished.
        Robo.waitUntil(message = "the retry's failure") { explore().viewModel.uiState.value.let { !it.isLoading && it.error != null } }

        // Discover: the snackbar, and the search field's layout disabled; its retry fetches again.
        val retry = activity.getString(R.string.sl_snackbar_loading_error)
        tabs.navigate(R.id.discoverNavGraph)
        // Requiring a view lets requireView below run on a fragment whose view exists.
        Robo.waitUntil(message = "discover") { tabTop(tabs) is DiscoverFragment && tabTop(tabs)?.view != null }
        val discover = tabTop(tabs) as DiscoverFragment
        val container = discover.requireView().findViewById<CoordinatorLayout>(R.id.discoverContainer)!!
        Robo.waitUntil(message = "the discover snackbar") { snackbarText(container) == retry }
        assertFalse(discover.requireView().findViewById<android.view.View>(R.id.searchViewLayout)!!.isEnabled)
        // The snackbar's action view, under the Material library's id, is what runs the retry.
        container.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        Robo.waitUntil(message = "the retry's failure") { discover.viewModel.stateFlow.value.let { it.error != null && !it.isLoading } }

        // Category products.
        tabs.navigate(DiscoverToCategories(ProductCategory("Dresses", "ladies_dresses", emptyList())))
        // The category is opened directly with code "ladies_dresses" and no sub-categories, so its
        // product request is the first thing it sends.
        Robo.waitUntil(message = "categories") { tabTop(tabs) is DiscoverCategoriesFragment && tabTop(tabs)?.view != null }
        val categories = tabTop(tabs) as DiscoverCategoriesFragment
        val categoriesContainer = categories.requireView().findViewById<CoordinatorLayout>(R.id.discoverContainer)!!
        Robo.waitUntil(message = "the categories snackbar") { snackbarText(categoriesContainer) == retry }
        // With the backend stopped, no products reach the list.
        assertEquals(0, categories.viewModel.uiState.value.products.size)

        // Search: the suggestions fail.
        tabs.popBackStack()
        // Search is navigated from discover, so the test pops back to it first.
        Robo.waitUntil(message = "discover again") { tabTop(tabs) is DiscoverFragment && tabTop(tabs)?.view != null }
        // "pa" is handed to the search screen as its starting text, which makes it ask for
        // suggestions.
        tabs.navigate(DiscoverToSearch("pa"))
        Robo.waitUntil(message = "search") { tabTop(tabs) is DiscoverSearchFragment && tabTop(tabs)?.view != null }
        val search = tabTop(tabs) as DiscoverSearchFragment
        Robo.waitUntil(message = "the search snackbar") { snackbarText(search.binding.discoverContainer) == retry }
    }
}
