/*
 * Holds the state for a screen where the user picks either pick-up at a store or delivery from it,
 * and reacts to the user actions that arrive through viewActions. On start it waits for the
 * repository's store flow and copies a store into the state; until then pick-up and delivery
 * selections do nothing. Every action changes one MutableStateFlow that the UI reads through
 * state, and selecting the current option again clears it. A typed postcode is only stored until
 * ClearCodeAction marks it valid or invalid and, when valid, fills in the delivery option.
 * ApplyAction saves the chosen option in the repository before navigating to AlneToDestination,
 * which DismissAction does without saving.
 */
package alneto

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.common.ui.BaseViewModel
import app.repository.StoreRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch


internal class AlneToOptionsViewModel(application: Application) :
    BaseViewModel<ViewAction, AlneToEvent>(application) {

    /**
     * Resolved on first access, which happens in the init coroutine.
     */
    private val repository: StoreRepository by lazy {
        dependencies.storeRepository()
    }

    private val mutableState = MutableStateFlow(ViewState())
    /**
     * Read-only view of mutableState; all changes go through update on mutableState.
     */
    val state: StateFlow<ViewState> = mutableState

    init {
        viewModelScope.launch {
            // Wait for a first store before filling it into the state
            repository.stores.first()
            mutableState.update {
                it.copy(
                    store = repository.stores.first(),
                )
            }
        }

        // Actions are handled one at a time in the order they arrive, inside viewModelScope; an
        // action that matches no branch is ignored.
        viewActions.onEach { viewAction ->
            when {
                viewAction == DismissAction -> {
                    navigateTo(AlneToDestination)
                }

                viewAction is PickUpAction -> {
                    // The context is needed to build the opening status text.
                    val context = viewAction.context
                    if (state.value.option is ViewOption.PickUp) {
                        mutableState.update { it.copy(option = ViewOption.None) }
                    } else {
                        // With no store loaded yet, the tap is ignored and the option stays as it
                        // was.
                        state.value.store?.let { store ->
                            mutableState.update {
                                it.copy(
                                    option = ViewOption.PickUp(
                                        storeId = store.id,
                                        storeName = store.name,
                                        storeOpeningHours = store.getOpeningStatusText(context)
                                    )
                                )
                            }
                        }
                    }
                }

                viewAction == DeliveryAction -> {
                    if (state.value.option is ViewOption.Delivery) {
                        // Selecting delivery again clears the selection
                        mutableState.update { it.copy(option = ViewOption.None) }
                    } else {
                        // As with pick-up, nothing happens before a store is loaded; delivery
                        // takes the postcode typed so far and starts with no region, which a
                        // passing ClearCodeAction fills in.
                        state.value.store?.let { store ->
                            mutableState.update {
                                it.copy(
                                    option = ViewOption.Delivery(
                                        storeId = store.id,
                                        postcode = state.value.postcode,
                                        region = null
                                    )
                                )
                            }
                        }
                    }
                }

                viewAction == ApplyAction -> {
                    // Loading is set before the coroutine starts so the UI shows it at once; the
                    // option that gets saved is read inside the coroutine, when it runs.
                    mutableState.update { it.copy(isLoading = true) }
                    viewModelScope.launch {
                        repository.setLocalStoreState(state.value.option)
                        mutableState.update { it.copy(isLoading = false) }
                        navigateTo(AlneToDestination)
                    }
                }

                viewAction is PostalCodeChangedAction -> {
                    // A changed code resets validity to null, meaning unchecked; sending the same
                    // code again keeps the last result, so after a passing check of "11122",
                    // another "11122" stays true.
                    mutableState.update {
                        it.copy(
                            postcode = viewAction.code,
                            isPostcodeValid = if (viewAction.code == it.postcode) it.isPostcodeValid else null
                        )
                    }
                }

                viewAction == ClearCodeAction -> {
                    // Whitespace is removed only for the comparison, so "111 22" passes, while the
                    // option stores the postcode as typed, space included.
                    val postcode = state.value.postcode
                    // Only this postcode is accepted as valid
                    if (postcode.filter { c -> !c.isWhitespace() } == "11122") {
                        // Only a Delivery option gets the postcode and region; PickUp or None is
                        // left unchanged, but isPostcodeValid still becomes true.
                        mutableState.update {
                            it.copy(
                                isPostcodeValid = true,
                                option = when (val o = it.option) {
                                    is ViewOption.Delivery -> {
                                        o.copy(
                                            postcode = postcode,
                                            region = "Stockholm"
                                        )
                                    }

                                    else -> o
                                }
                            )
                        }
                    } else {
                        // A failed check leaves the option untouched.
                        mutableState.update {
                            it.copy(isPostcodeValid = false)
                        }
                    }
                }

                viewAction == RetryAction -> {
                    // Resets validity to null, the unchecked state, keeping the typed postcode.
                    mutableState.update {
                        it.copy(isPostcodeValid = null)
                    }
                }
            }
        }.launchIn(viewModelScope)

    }
}
