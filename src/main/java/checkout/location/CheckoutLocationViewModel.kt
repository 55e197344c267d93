/*
 * Drives the checkout step that confirms which store the user is in, either from the device
 * location or from a scanned store code, and publishes the result as a State in stateFlow. Both
 * paths read the current store from repository.stores first: no match sets Failure, a match equal
 * to the current store is marked verified through analytics, and a different store goes to
 * onStoreSelected, which chooses a dialog or a basket transfer. The dialog-dismiss handlers commit
 * the store through selectStoreAndSetVerified and report back through ViewEffect navigation. A
 * Failure state turns the confirm button into a route to the scanner.
 */
package checkout.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.viewModelScope
import app.basket3.NavDestination
import app.cache.FindClosestStoreWithinDistanceUseCase
import app.cache.SelectStoreUseCase
import app.config.SlSession as SdkSession
import app.repository.BasketRepository
import app.repository.Result
import app.repository.Store
import app.repository.StoreRepository
import app.ui.collectFlow
import app.viewmodel2.DralaViaNavViewModel as NavViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.hasPermission

@SuppressLint("MissingPermission")
class CheckoutLocationViewModel(private val application: Application) : NavViewModel<CheckoutLocationViewModel.ViewEffect>(application) {
    private val repository: StoreRepository by lazy { services.storeRepository() }
    private val sessionConfig: BasketRepository by lazy { services.basketRepository() }

    sealed class ViewEffect: NavDestination {
        class StoreNotAvailable(val store: Store): ViewEffect()
        class StoreChanged(val store: Store): ViewEffect()
        object NavigateToCheckout : ViewEffect()
        class ShowStoreDialog(val callback: (() -> Unit)?): ViewEffect()
        object NavigateBack : ViewEffect()
        object TransferDismissed : ViewEffect()
        object Confirmed : ViewEffect()
        object Cancelled : ViewEffect()
        object NavigateToScanner : ViewEffect()
        object ShowLocationPermission : ViewEffect()
        object NavigateToRedeem : ViewEffect()
    }

    enum class VerificationState { Loading, NotVerified, Verified, Failure }
    data class State(
        val verificationState: VerificationState = VerificationState.NotVerified,
        val storeAddress: String? = null
    )

    val stateFlow: MutableStateFlow<State> = MutableStateFlow(State())
    /**
     * Reads and writes of state go straight to stateFlow.value, so setState replaces the whole
     * State and observers see it at once.
     */
    val state get() = _state
    private var _state: State
        get() = stateFlow.value
        set(value) { stateFlow.value = value }

    /**
     * Built on first use, from the same repositories as the rest of the class.
     */
    private val verifier by lazy { SelectStoreUseCase(repository, sessionConfig) }

    /** The store the device is at (within the session's store distance), from the location device. */
    private val closestStore by lazy {
        // Being lazy, the session's distanceToStore is read once, on the first lookup; later
        // changes to it are not picked up here.
        FindClosestStoreWithinDistanceUseCase(repository, services.locationRepository(), SdkSession.state.repository.distanceToStore)
    }

    /**
     * A getter, so SdkSession.analytics is read again on every call.
     */
    private val locator get() = SdkSession.analytics

    init {
        // Null emissions are skipped, so storeAddress keeps the last non-null store's "name,
        // region" text.
        collectFlow(repository.stores) { store ->
            if (store != null) {
                stateFlow.update { it.copy(storeAddress = "${store.name}, ${store.region}") }
            }
        }
    }

    /**
     * The checks run in order: a country change wins over checkout availability, and only a
     * same-country store with adyenAvailable reaches the basket transfer.
     */
    internal fun onStoreSelected(previous: Store?, selected: Store) {
        // With no previous store the left side is null, so unless the selected store's countryCode
        // is also null this emits StoreChanged.
        if (previous?.countryCode != selected.countryCode) {
            navigateTo(ViewEffect.StoreChanged(selected))
        }

        else if (!selected.adyenAvailable) {
            navigateTo(ViewEffect.StoreNotAvailable(selected))
        }

        else viewModelScope.launch { transferBasket(selected, previous) }
    }

    /** The location button: after a failed lookup it opens the store QR scanner, else it asks for the location. */
    fun onConfirmClicked(requestPermission: (Array<String>) -> Unit) {
        if (_state.verificationState == VerificationState.Failure) navigateTo(ViewEffect.NavigateToScanner)
        else requestPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    /** Back from asking again: a granted permission verifies, otherwise the permission dialog returns. */
    fun onReturnFromSystemSettings() {
        if (application.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) onLocationPermissionGranted()
        else navigateTo(ViewEffect.ShowLocationPermission)
    }

    /** The permission dialog's other option: confirm the store with its QR code. */
    fun onOtherOptionsClicked() = navigateTo(ViewEffect.NavigateToScanner)

    fun onLocationPermissionGranted() {
        // Runs on the IO dispatcher; update applies each copy atomically to the flow's current
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.update { it.copy(verificationState = VerificationState.Loading) }

            val closest = closestStore.findClosestStoreWithinDistance()
            // If no store is selected yet this is null, so any found store differs and goes to
            // onStoreSelected with a null previous.
            val previous = repository.stores.first()

            if (closest == null) {
                stateFlow.update { it.copy(verificationState = VerificationState.Failure) }
            } else if (closest == previous) {
                locator.markStoreVerified(closest)
                stateFlow.update { it.copy(verificationState = VerificationState.Verified) }
            } else {
                onStoreSelected(previous, closest)
            }
        }
    }

    internal suspend fun selectStoreAndSetVerified(store: Store,
                                                  onSuccess: () -> Unit,
                                                  onFailure: () -> Unit) {
        // Loading is set before selectStore suspends, and each of the two Result cases then leaves
        // the state at Verified or Failure before its callback runs.
        setState(_state.copy(verificationState = VerificationState.Loading))
        when (verifier.selectStore(store, false)) {
            is Result.Success -> {
                locator.markStoreVerified(store)
                setState(_state.copy(verificationState = VerificationState.Verified))
                onSuccess()
            }
            is Result.Failure -> {
                setState(_state.copy(verificationState = VerificationState.Failure))
                onFailure()
            }
        }
    }

    fun onLocationScannerResult(scannedCode: String) {
        viewModelScope.launch {
            val previous = repository.stores.first()
            // An unknown code gives null and the Failure state, which keeps the confirm button
            // opening the scanner.
            val store = repository.getStore(scannedCode)
            if (store == null) {
                setState(_state.copy(verificationState = VerificationState.Failure))
            } else if (store == previous) {
                locator.markStoreVerified(store)
                setState(_state.copy(verificationState = VerificationState.Verified))
            } else {
                onStoreSelected(previous, store)
            }
        }
    }

    /**
     * After a successful selection the store's adyenAvailable decides between going on to checkout
     * and going back.
     */
    fun onSelfCheckoutNotAvailableDialogDismissed(store: Store) {
        viewModelScope.launch {
            selectStoreAndSetVerified(store,
                onSuccess = {
                    navigateTo(if (store.adyenAvailable) {
                        ViewEffect.NavigateToCheckout
                    } else {
                        ViewEffect.NavigateBack
                    })
                },
                onFailure = { navigateTo(ViewEffect.ShowStoreDialog { onSelfCheckoutNotAvailableDialogDismissed(store) }) })
        }
    }

    /**
     * Same commit as the handler above, but success only reports that the transfer dialog was
     * dismissed.
     */
    fun onTransferToStoreInAnotherCountryDialogDismissed(store: Store) {
        viewModelScope.launch {
            selectStoreAndSetVerified(store,
                onSuccess = {
                    navigateTo(ViewEffect.TransferDismissed)
                },
                onFailure = { navigateTo(ViewEffect.ShowStoreDialog { onTransferToStoreInAnotherCountryDialogDismissed(store) }) })
        }
    }

    /**
     * Public, so callers outside the class can also overwrite the whole state.
     */
    fun setState(value: State) {
        _state = value
    }
}
