package discover

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.config.SlSession
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.checkout.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.AppStart
import testing.Robo

/** discover-1: the discover tab's top categories as chips, the chosen chip's children, search entry. */
class DiscoverTabTest : DiscoverTestBase() {

    @Test
    fun topCategoriesAsChipsChildrenListedTypingOpensSearch() {
        open(R.xml.discover_nav_graph)
        waitForDestination(R.id.discoverFragment)
        val view = (top() as DiscoverFragment).requireView()
        val chips = view.findViewById<RecyclerView>(R.id.topRecyclerView)!!
        val children = view.findViewById<RecyclerView>(R.id.categoryRecyclerView)!!
        Robo.waitUntil(message = "the category chips") { chips.childCount > 0 && children.childCount > 0 }

        // GET v1/category: the root's children are the chips, the first one selected with its children listed.
        assertEquals(listOf("Ladies", "Men", "Kids", "Accessories"), chips.texts())
        assertEquals(listOf("T-shirts & tops", "Dresses"), children.texts())
        assertTrue(requests().any { it.startsWith("GET /v1/category?") && "CountryCode=SE" in it })

        chips.clickRow("Men")
        Robo.waitUntil(message = "the children of Men") { children.texts() == listOf("Shirts", "Jeans") }
        // Only the chosen chip shows its selection mark.
        val marks = (0 until chips.childCount).map { chips.getChildAt(it).findViewById<android.view.View>(R.id.selected)!!.isShown }
        assertEquals(listOf(false, true, false, false), marks)

        // Typing hands the text to the search screen.
        view.findViewById<android.widget.EditText>(R.id.searchView)!!.setText("dr")
        waitForDestination(R.id.discoverSearchFragment)
        assertEquals("dr", (top() as DiscoverSearchFragment).binding.searchView.text.toString())
    }

    /** The top bar's settings button (shown with plpShop) opens the user profile over the main shell. */
    @Test
    fun topBarSettingsButtonOpensTheProfile() {
        SlSession.state.featureToggles.plpShop = true
        val tabs = start()
        AppStart.click(top()!!.requireView().findViewById<BottomNavigationView>(R.id.bottomNav)!!.findViewById(R.id.discoverNavGraph)!!)
        Robo.waitUntil(message = "the discover tab") { tabTop(tabs) is DiscoverFragment && tabTop(tabs)?.view != null }
        tabTop(tabs)!!.requireView().findViewById<ComposeView>(R.id.topBar)!!.clickDescription(activity.getString(R.string.sl_general_close_action))
        waitForDestination(R.id.userProfileFragment)
    }
}
