package discover

import androidx.compose.ui.platform.ComposeView
import app.store.ui.LoadMoreItems
import com.dralavia.sdk.internal.ui.store.BralaVexFragment
import com.dralavia.sdk.ui.alneTo.AlneToInfoFragment
import com.dralavia.sdk.ui.alneTo.AlneToOptionsFragment
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment
import productdetails.PickUpDeliveryClicked
import com.dralavia.sdk.ui.explore.ExploreFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.checkout.ui.CoffeeCardState
import app.config.FeatureFlags
import app.config.SlSession
import testing.Robo

/**
 * discover-5: the explore tab from the program's start: sections from explore-view with a section's
 * paging, the store header to the store picker, the shop-local banner to its options, the top bar's
 * button to the host's account destination.
 */
class ExploreTest : DiscoverTestBase() {

    private fun sectionPages() = requests().filter { it.startsWith("GET /explore-view/") }
        .map { q -> q.substringAfter("/section/").substringBefore("?") + "@" + Regex("Offset=(\\d+)").find(q)!!.groupValues[1] }

    @Test
    fun exploreTabSectionsPagingStoreHeaderBannerAndTopBar() {
        val tabs = start()
        Robo.waitUntil(message = "explore") { tabs.currentDestination?.id == R.id.exploreFragment && tabTop(tabs)?.view != null }
        // The shell selects its first tab once more after the start, so the screen is read afresh.
        fun fragment() = tabTop(tabs) as ExploreFragment
        fun screen() = fragment().requireView() as ComposeView
        Robo.waitUntil(message = "the sections") { (tabTop(tabs) as? ExploreFragment)?.viewModel?.uiState?.value?.sections?.isNotEmpty() == true }
        val viewModel = fragment().viewModel
        assertTrue(requests().any { it.startsWith("GET /explore-view?") && "StoreId=SE0101" in it && "Country=SE" in it })
        assertEquals(listOf("new", "styled", "deals", "welcome"), viewModel.uiState.value.sections.map { it.id })
        // The coffee card feature is off: no card is asked for.
        assertTrue(requests().none { it.startsWith("GET /v1/stampcard") })
        Robo.waitUntil(message = "the store header") { "Shop local" in screen().texts() && screen().texts().any { it.startsWith("Stockholm Drottninggatan") } }

        // A section's row, swiped near its end, asks for its next page at its offset, 5 records at a time.
        val first = viewModel.uiState.value.sections.first()
        assertEquals(5 to true, first.items.size to first.hasMore)
        Robo.waitUntil(message = "the first section") { first.title in screen().texts() }
        screen().scrollHorizontalListTo(3)
        Robo.waitUntil(message = "the next page") { viewModel.uiState.value.sections.first().hasMore == false }
        assertEquals(listOf("new@5"), sectionPages())
        assertEquals(8 to 10, viewModel.uiState.value.sections.first().let { it.items.size to it.offset })
        assertEquals("the next page goes after the shown one", first.items.map { it.product.articleNo },
            viewModel.uiState.value.sections.first().items.take(5).map { it.product.articleNo })
        // Nothing more is asked for once the section has no more.
        viewModel.postViewAction(LoadMoreItems("new"))
        Robo.idle()
        assertEquals(1, sectionPages().size)

        // The store header opens the store picker.
        screen().click("Stockholm Drottninggatan", prefix = true)
        Robo.waitUntil(message = "the store picker") { tabs.currentDestination?.id == R.id.exploreBralaVex && tabTop(tabs) is BralaVexFragment }
        tabs.popBackStack()
        Robo.idle()

        // The shop-local banner opens its options.
        screen().click("Shop local")
        Robo.waitUntil(message = "the options") { tabs.currentDestination?.id == R.id.alneToOptions && tabTop(tabs) is AlneToOptionsFragment }
        tabs.popBackStack()
        Robo.idle()

        // The top bar's button goes to the host's account destination, which the shell shows as its basket tab.
        screen().clickDescription(activity.getString(R.string.sl_general_close_action))
        Robo.waitUntil(message = "the basket tab") { tabs.currentDestination?.id == R.id.basketFragment }
    }

    /** A product of a section opens its details; their pick-up/delivery status opens the "buy in store" info sheet (profile-12). */
    @Test
    fun productToDetailsAndBuyInStoreInfo() {
        val tabs = start()
        Robo.waitUntil(message = "the sections") { (tabTop(tabs) as? ExploreFragment)?.viewModel?.uiState?.value?.sections?.isNotEmpty() == true }
        val product = (tabTop(tabs) as ExploreFragment).viewModel.uiState.value.sections.first().items.first().product
        Robo.waitUntil(message = "the product") { product.name in ((tabTop(tabs) as ExploreFragment).requireView() as ComposeView).texts() }
        ((tabTop(tabs) as ExploreFragment).requireView() as ComposeView).clickNear(product.name)
        Robo.waitUntil(message = "the details") { tabs.currentDestination?.id == R.id.productDetailsFragment && tabTop(tabs)?.view != null }
        assertEquals(product.articleNo, (tabTop(tabs) as ProductDetailsFragment).viewModel.uiState.value.product?.articleNo)

        (tabTop(tabs) as ProductDetailsFragment).viewModel.postViewAction(PickUpDeliveryClicked)
        Robo.waitUntil(message = "the info sheet") { tabTop(tabs) is AlneToInfoFragment && tabTop(tabs)?.view != null }
        val sheet = tabTop(tabs)!!.requireView() as ComposeView
        assertTrue("Buy this item in store" in sheet.texts())
        sheet.clickDescription(activity.getString(R.string.sl_general_close_action))
        Robo.waitUntil(message = "the details again") { tabs.currentDestination?.id == R.id.productDetailsFragment }
    }

    /** The coffee card entry, for a verified user with the feature on, shows the user's card and opens the coffee card screen. */
    @Test
    fun coffeeCardEntryForVerifiedUsers() {
        SlSession.state.featureToggles = FeatureFlags(alneTo = true, coffeeCard = true, locationVerification = true)
        val tabs = start()
        Robo.waitUntil(message = "the card") { (tabTop(tabs) as? ExploreFragment)?.viewModel?.coffeeCardState?.value is CoffeeCardState.Card }
        assertTrue(requests().any { it.startsWith("GET /v1/stampcard?") })
        ((tabTop(tabs) as ExploreFragment).requireView() as ComposeView).clickHorizontalList()
        Robo.waitUntil(message = "the coffee card screen") { tabs.currentDestination?.id == R.id.coffeeCard }
    }
}
