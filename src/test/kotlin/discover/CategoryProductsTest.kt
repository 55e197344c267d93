/*
 * Tests a category's product list through the discover graph: paging on scroll, the wishlist
 * heart, sub-category chips and going back. pages reduces each itemV3 category request in the stub
 * backend's log to "code@offset", and lastPaging keeps only the tail from the last request at
 * offset 0, so assertions see just the latest load. settle polls until the view model is idle with
 * products, the list is laid out and no new page request appeared between two polls. scrollToEnd
 * scrolls to the last adapter position and settles, which is how the tests make further pages
 * load.
 */
package discover

import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.internal.repository.ProductCategory
import com.dralavia.sdk.internal.ui.discover.categories.DiscoverCategoriesFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.Robo

/**
 * discover-2: a category's products (itemV3, 75 records a page), paged on scroll; sub-category chips
 * with their own paging; the wishlist heart.
 */
class CategoryProductsTest : DiscoverTestBase() {

    /** "code@offset" of the app's itemV3 category requests. */
    private fun pages() = requests().filter { it.startsWith("GET /itemV3?") && "Categories/any" in it }
        .map { q -> Regex("Code eq '([^']+)'").find(q)!!.groupValues[1] + "@" + Regex("SkipNumberOfRecords=(\\d+)").find(q)!!.groupValues[1] }

    /** The pages of the last load that started at offset 0. */
    private fun lastPaging() = pages().let { it.drop(it.indexOfLast { page -> page.endsWith("@0") }) }

    private fun settle(fragment: DiscoverCategoriesFragment) {
        // seen starts at -1, so the first poll can never pass; the condition holds only when the
        // request count equals the previous poll's, e.g. counts 1, 2, 2 pass on the third poll.
        // The also runs after the comparison, so seen always holds the last count.
        var seen = -1
        Robo.waitUntil(message = "the products loaded") {
            val state = fragment.viewModel.uiState.value
            val count = pages().size
            val list = fragment.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // More than one attached row is required, so a list showing only a single row does not
            // count as laid out.
            val laidOut = list != null && !list.isLayoutRequested && list.childCount > 1
            (!state.isLoading && !state.isLoadingMore && state.products.isNotEmpty() && laidOut && count == seen).also { seen = count }
        }
    }

    private fun RecyclerView.scrollToEnd(fragment: DiscoverCategoriesFragment) {
        // The last adapter position, itemCount - 1, is where scrolling asks for the next page;
        // settle then waits for that request and its result.
        scrollToPosition(adapter!!.itemCount - 1)
        settle(fragment)
    }

    @Test
    fun childOpensItsProductsWhichPageOnScrollAndTheHeartSavesToTheWishlist() {
        open(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        val children = (top() as DiscoverFragment).requireView().findViewById<RecyclerView>(R.id.categoryRecyclerView)!!
        Robo.waitUntil(message = "the children") { "T-shirts & tops" in children.texts() }
        children.clickRow("T-shirts & tops")
        waitForDestination(R.id.discoverCategoriesFragment)
        val fragment = top() as DiscoverCategoriesFragment
        val view = fragment.requireView()
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        settle(fragment)
        assertEquals("T-shirts & tops", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertTrue(list.texts().contains("Paging tee"))
        // The first page's article numbers are kept to check later that the next page was appended
        // after them, not put in their place.
        val firstPage = fragment.viewModel.uiState.value.products.map { it.articleNo }

        // Scrolling to the end pages on at +75 until the total (101 records) is reached.
        list.scrollToEnd(fragment)
        // The assertion expects offsets 0 and 75 only: records 0 to 74, then 75 to 100, after
        // which the next offset, 150, is past the 101 records.
        assertEquals(listOf("ladies_tshirts@0", "ladies_tshirts@75"), lastPaging())
        assertEquals(false, fragment.viewModel.hasMoreProducts)
        val loaded = pages().size
        // A second scroll to the end with nothing left must send no request, so the count stays
        // where it was.
        list.scrollToEnd(fragment)
        assertEquals(loaded, pages().size)
        // 20 Paging tee colours and the two T-shirt colours.
        assertEquals(22, fragment.viewModel.uiState.value.products.size)
        // The first argument is the assertion's failure message.
        assertEquals("the next page goes after the shown one", firstPage, fragment.viewModel.uiState.value.products.take(firstPage.size).map { it.articleNo })

        // The heart of the first card puts that product on the wishlist.
        list.scrollToPosition(0)
        // Idling lets the scroll lay out the rows before the view holder is looked up.
        Robo.idle()
        // Adapter position 1: the first product card, after the loader row.
        fun heart() = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageButton>(R.id.productItemWishlistIcon)!!
        assertEquals(false, heart().isSelected)
        heart().performClick()
        Robo.waitUntil(message = "the heart selected") { heart().isSelected }
        val product = fragment.viewModel.uiState.value.products.first()
        // The check goes through the view model's own wishlist repository, not only the heart's
        // selected state.
        assertTrue(fragment.viewModel.wishlistRepository.containsProduct(product))
    }

    @Test
    fun subCategoryChipPagesFromZeroAndBackReturnsToTheParent() {
        open(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        val discover = top() as DiscoverFragment
        // Waiting for the top categories lets the test build the navigation argument from loaded
        // data.
        Robo.waitUntil(message = "the categories") { discover.viewModel.stateFlow.value.topCategories.isNotEmpty() }
        val ladies = discover.viewModel.stateFlow.value.topCategories.first()
        // The test opens the category directly with the code "ladies", keeping the loaded name and
        // sub-categories.
        activity.getNavigator().navigate(DiscoverToCategories(ProductCategory(ladies.name, "ladies", ladies.subCategories)))
        waitForDestination(R.id.discoverCategoriesFragment)
        val fragment = top() as DiscoverCategoriesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        settle(fragment)
        list.scrollToEnd(fragment)
        assertEquals(listOf("ladies@0", "ladies@75"), lastPaging())

        // The chip's category pages from 0 on its own, not from the parent's next offset (150).
        list.scrollToPosition(0)
        Robo.idle()
        // The count before the chip click makes pages()[before] the first request sent after it.
        val before = pages().size
        list.clickRow("Dresses")
        settle(fragment)
        assertEquals("ladies_dresses@0", pages()[before])
        assertEquals("Dresses", fragment.requireView().findViewById<TextView>(R.id.title)!!.text.toString())
        list.scrollToEnd(fragment)
        assertEquals(listOf("ladies_dresses@0", "ladies_dresses@75"), lastPaging())

        // Back goes up to the parent category and loads it again from 0.
        val beforeBack = pages().size
        // Back is pressed through the dispatcher; the same fragment stays on top, so settle and
        // the checks keep using it.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(fragment)
        assertEquals("ladies", fragment.viewModel.uiState.value.currentCategory.code)
        // The first request after back is the parent's offset 0, so going back loads the parent
        // again rather than keeping its earlier pages.
        assertEquals("ladies@0", pages()[beforeBack])
    }
}
