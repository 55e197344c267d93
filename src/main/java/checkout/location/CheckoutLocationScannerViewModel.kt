/*
 * Holds the location scanner's UI state and barcode stream, and defines the navigation effects it
 * can emit. State lives in a MutableStateFlow exposed read-only as state, while _state gives
 * module code direct read and write access.
 */
package checkout.location

import android.app.Application
import app.repository.StoreRepository
import app.basket3.NavDestination as Destination
import app.viewmodel2.DralaViaNavViewModel
import barcodescan.BarcodeScanner.Barcode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutLocationScannerViewModel(application: Application) :
    DralaViaNavViewModel<CheckoutLocationScannerViewModel.Effect>(application) {

    data class State(
        val showScanner: Boolean = false,
        val detectBarcodes: Boolean = false,
        val error: ScannerError? = null
    )

    sealed class ScannerError {
        object InvalidCode : ScannerError()
    }

    internal val repository: StoreRepository by lazy { services.storeRepository() }
    private val stateStore = MutableStateFlow(State())
    val state: StateFlow<State> = stateStore
    internal var _state: State
        get() = stateStore.value
        set(value) { stateStore.value = value }

    /**
     * Default MutableSharedFlow with no replay or buffer: emit suspends until collectors take the
     * value, and late collectors miss it.
     */
    internal val detectedBarcodes = MutableSharedFlow<List<Barcode>>()
    val scanResults: Flow<List<Barcode>> = detectedBarcodes

    sealed class Effect : Destination
    class ScanResult(val storeId: String) : Effect()
    object ClearResult : Effect()
}
