/*
 * Drives ScannerViewModel directly, without screens: each test writes barcode readings into
 * storeSelection and reads the answer the view model posts on navigator.state. The setup needs an
 * anonymous user and store SE0101 from the stub backend before the view model is built. The tests
 * check that a three-part ITF label gives the same GTIN whichever way up it is read.
 */
package scanner

import app.config.SlSession
import app.repository.CreateAnonymousUserAction
import app.repository.Result
import barcodescan.BarcodeScanner.Barcode
import barcodescan.BarcodeScanner.Barcode.BarcodeFormat.Ean13
import barcodescan.BarcodeScanner.Barcode.BarcodeFormat.Itf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import testing.Robo
import testing.StubBackend

/** How ScannerViewModel turns ITF readings into the code it looks up (three-part labels in either orientation). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScannerViewModelItfTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = StubBackend()
    }

    private lateinit var viewModel: ScannerViewModel

    @Before
    fun userAndStore() {
        val repositories = SlSession.getRepositoryProvider()
        runBlocking {
            CreateAnonymousUserAction(repositories.userRepository()).execute()
            val stores = repositories.storeRepository()
            // The cast throws if the stub backend does not return SE0101 as a Result.Success, so
            // the setup fails before any test runs.
            stores.refreshStore((stores.getStoreAsResource("SE0101") as Result.Success).value)
        }
        viewModel = ScannerViewModel(RuntimeEnvironment.getApplication())
    }

    /**
     * Every part lies at x 0.5, so only y (0 at the top) tells the view model in which order the
     * parts sit on the label.
     */
    private fun itf(value: String, y: Float) = Barcode(Itf, value, value.toByteArray(), 0.5f, y)

    private fun detect(vararg codes: Barcode): ScannerViewModel.ScannerState {
        viewModel.storeSelection.value = codes.toList()
        Robo.waitUntil(message = "the view model's answer") { viewModel.navigator.state.value != null }
        // The state is cleared after reading, so the next detect waits for a new answer and not
        // this one.
        return viewModel.navigator.state.value!!.also { viewModel.navigator.state.value = null }
    }

    @Test
    fun threePartLabelWithShortPartReadsUprightAndUpsideDown() {
        val upright = detect(itf("301234500008", 0.2f), itf("425073160008", 0.5f), itf("123456", 0.8f))
        assertEquals("01234562507311", (upright as ScannerViewModel.ProductDetails).processedBarcode.gtin)
        viewModel.reset()
        // The same parts with their y positions swapped, as read from a label held upside down.
        val upsideDown = detect(itf("123456", 0.2f), itf("425073160008", 0.5f), itf("301234500008", 0.8f))
        assertEquals("01234562507311", (upsideDown as ScannerViewModel.ProductDetails).processedBarcode.gtin)
    }

    @Test
    fun unreadableItfLeavesScanningOn() {
        // Not an "30…" first part: no code to look up, so the next reading is taken at once.
        viewModel.storeSelection.value = listOf(itf("401234500008", 0.2f), itf("425073160008", 0.5f), itf("123456", 0.8f))
        // An unreadable label posts no state, so the looper is only idled here, with no wait for
        // an answer.
        Robo.idle()
        val next = detect(Barcode(Ean13, "7391234567890", null, 0.5f, 0.5f))
        // The 13-digit EAN is padded with one leading zero to the 14-digit GTIN.
        assertEquals("07391234567890", (next as ScannerViewModel.ProductDetails).processedBarcode.gtin)
    }
}
