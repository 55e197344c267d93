/*
 * Turns the clear-basket sheet's actions into navigation states. Actions from the base view
 * model's viewActions flow are collected for as long as the model lives. Dismiss and cancel both
 * return to LoadedState, while clear asks the basket repository to empty the basket for the
 * current mode and then navigates according to the result.
 */
package app.clearbasket.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.repository.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.FulfilmentType

class ClearBasketViewModel(
    application: Application,
) : BaseViewModel<ClearBasketUiAction, ClearBasketViewState>(app = application) {

    /**
     * Resolved lazily, so the dependency lookup happens at the first clear and not when the model
     * is built.
     */
    private val repository by lazy { dependencies.basketRepository() }

    /**
     * Starts as null until the mode is set from within this module, and while it is null a clear
     * is reported as failed without sending any request.
     */
    internal val mutableViewState = MutableStateFlow<FulfilmentType?>(null)

    val viewState: StateFlow<FulfilmentType?> = mutableViewState

    init {
        viewActions.onEach { action ->
            when {
                action == DismissClicked -> {
                    navigateTo(LoadedState)
                }
                action == CancelClicked -> {
                    navigateTo(LoadedState)
                }
                action == ClearClicked -> {
                    mutableViewState.value?.let { mode ->
                        viewModelScope.launch {
                            // When the basket flow holds no basket, an empty id is passed on to
                            // the repository.
                            val basketId = repository.basketFlow.value?.id ?: ""

                            val result = repository.clearBasket(basketId, mode)

                            when(result) {
                                is Result.Success -> {
                                    navigateTo(ClearedState)
                                }
                                is Result.Failure -> {
                                    navigateTo(ClearFailed)
                                }
                            }
                        }
                    } ?: run {
                        navigateTo(ClearFailed)
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

}
