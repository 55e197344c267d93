package discover

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import app.config.SlSession
import app.repository.SetUserBlock
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.checkout.R
import com.hm.dralavia.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import testing.Robo

/** With the backend gone, each discover screen shows its retry snackbar (discover-1, -2, -3). */
class DiscoverFailureTest : DiscoverTestBase() {

    @Test
    fun withoutTheBackendEachScreenOffersRetry() {
        runBlocking {
            val repositories = SlSession.getRepositoryProvider()
            SetUserBlock(repositories.userRepository(), "tok-anna").execute()
            repositories.storeRepository().refreshStore(repositories.storeRepository().getStore("SE0101")!!)
        }
        backend.after()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.getNavigator().setGraph(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        val retry = activity.getString(R.string.sl_snackbar_loading_error)

        // Discover: the snackbar, and the search field's layout disabled; its retry fetches again.
        val discover = top() as DiscoverFragment
        val container = discover.requireView().findViewById<CoordinatorLayout>(R.id.discoverContainer)!!
        Robo.waitUntil(message = "the discover snackbar") { snackbarText(container) == retry }
        assertFalse(discover.requireView().findViewById<android.view.View>(R.id.searchViewLayout)!!.isEnabled)
        container.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        Robo.waitUntil(message = "the retry's failure") { discover.viewModel.stateFlow.value.error != null && !discover.viewModel.stateFlow.value.isLoading }

        // Category products.
        activity.getNavigator().navigate(DiscoverToCategories(ProductCategory("Dresses", "ladies_dresses", emptyList())))
        waitForDestination(R.id.discoverCategoriesFragment)
        val categories = top() as DiscoverCategoriesFragment
        val categoriesContainer = categories.requireView().findViewById<CoordinatorLayout>(R.id.discoverContainer)!!
        Robo.waitUntil(message = "the categories snackbar") { snackbarText(categoriesContainer) == retry }
        assertEquals(0, categories.viewModel.uiState.value.products.size)

        // Search: the suggestions fail.
        categories.findNavController().popBackStack()
        waitForDestination(R.id.discoverFragment)
        activity.getNavigator().navigate(DiscoverToSearch("pa"))
        waitForDestination(R.id.discoverSearchFragment)
        val search = top() as DiscoverSearchFragment
        Robo.waitUntil(message = "the search snackbar") { snackbarText(search.binding.discoverContainer) == retry }
    }
}
