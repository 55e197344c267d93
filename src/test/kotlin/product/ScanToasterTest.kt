/*
 * Scans an ITF or EAN-13 label through the ScannerAppTest camera with SlSession.showProductToaster
 * set, so the scan opens the product toaster and the test drives its Compose content. The helpers
 * take the top fragment as ProductToasterFragment and walk its unmerged semantics tree. click
 * waits for a clickable node labelled with the text, invokes its OnClick and idles the looper. One
 * test follows a successful add through the basket repository, the played tones and the bag tab.
 * The other checks the alert and the button state after a rejected add.
 */
package product

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.config.SlSession
import com.dralavia.sdk.internal.ui.product.toaster.ProductToasterFragment
import com.google.zxing.BarcodeFormat.ITF
import com.google.zxing.BarcodeFormat.EAN_13
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToneGenerator
import android.media.ToneGenerator
import app.ui.buttons.ButtonState
import app.toaster.BasketAction
import com.hm.checkout.R
import com.hm.dralavia.menu.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import scanner.BarcodeImages.png
import scanner.ScannerAppTest
import testing.AppStart
import testing.Robo

/** PRODUCT-10: the scan toaster (the scanner's choice when configured) adds the item, then its button opens the bag. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanToasterTest : ScannerAppTest() {

    /**
     * The cast throws if anything else is on top, so callers wait for the toaster destination
     * first.
     */
    private fun toaster() = AppStart.top(activity) as ProductToasterFragment

    private fun nodes(): List<SemanticsNode> {
        // The ComposeView's first child is the Compose root that implements ViewRootForTest. Its
        // unmerged tree keeps every child node separate.
        val root = ((toaster().view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Flattens the tree in preorder, with each parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return all(root)
    }

    /**
     * Takes descendants into account, so a button whose label is a child Text node matches.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)

    private fun click(text: String) {
        // Waits because the button can appear later than the toaster itself. On timeout the
        // message names the missing text.
        Robo.waitUntil(message = "\"$text\" on the toaster") { nodes().any { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) } }
        // The node is looked up again after the wait, since nodes() rebuilds the list on each
        // call.
        nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling runs the work the click posted before the caller goes on.
        Robo.idle()
    }

    @Test
    fun addsTheScannedItemThenOpensTheBag() {
        // The flag is set before the scan so the scanner opens the toaster rather than the details
        // screen.
        SlSession.showProductToaster = true
        openScanner()
        scan(png(ITF to "1012345250763100000000"))
        // Blocks until the NavController reaches the toaster, which makes the toaster() cast hold
        // from here on.
        AppStart.waitForDestination(activity, R.id.productToaster)
        // The scan and the add each play their tone.
        assertEquals(listOf(ToneGenerator.TONE_PROP_BEEP), ShadowToneGenerator.getPlayedTones().map { it.type() })
        val button = nodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Add to bag" in texts(it) }.boundsInRoot
        // The same 64 dp height limit as on the details screen, converted to pixels with the
        // density.
        assertTrue("Add to bag: $button", button.height <= 64 * activity.resources.displayMetrics.density)
        click("Add to bag")
        val basket = SlSession.getRepositoryProvider().basketRepository()
        // basketState is null until fetched, and the "== true" check treats null as "not yet".
        Robo.waitUntil(message = "the item in the bag") { basket.basketState.value?.items?.any { it.product.id == "0985159001003" } == true }
        // The list must be equal as a whole: the add's ACK comes after the scan's BEEP and no
        // other tone is played.
        Robo.waitUntil(message = "the add's tone") { ShadowToneGenerator.getPlayedTones().map { it.type() } == listOf(ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK) }
        click("View bag") // "Added to bag" turns into "View bag" after a second
        Robo.waitUntil(message = "the bag tab") { AppStart.top(activity) is MainFragment }
        // single() fails unless the shell holds exactly one NavHostFragment.
        val tabs = (AppStart.top(activity) as MainFragment).childFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        Robo.waitUntil(message = "the basket screen") { tabs.navController.currentDestination?.id == R.id.basketFragment }
        // The bottom navigation's selected item must follow the basket tab.
        assertEquals(R.id.basketNavGraph, activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav)!!.selectedItemId)
    }

    /** A failed add (an online-only beanie scanned in store) shows the basket alert and offers the add again. */
    @Test
    fun aFailedAddShowsTheAlertAndOffersTheAddAgain() {
        SlSession.showProductToaster = true
        openScanner()
        // This label goes through the EAN-13 path rather than ITF.
        scan(png(EAN_13 to "2003000010015"))
        AppStart.waitForDestination(activity, R.id.productToaster)
        click("Add to bag")
        // getLatestDialog is null or a different dialog until the alert appears, so as? keeps the
        // wait going.
        Robo.waitUntil(message = "the alert") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!
        assertEquals("The item could not be added to your bag.", message.text.toString())
        val state = toaster().viewModel.viewState
        // After the failure the button is enabled and set to add again, so another tap retries the
        // add.
        assertEquals(ButtonState.Enabled to BasketAction.AddToBasket, state.basketButtonState to state.basketButtonMode)
    }
}
