/*
 * Polls the loyalty card repository every three seconds and publishes each result as
 * CoffeeCardState for the screen. A single refresh job runs the poll. Lifecycle start restarts it,
 * stop cancels it, and a failed fetch ends it with Unavailable. Screen actions either restart
 * polling or emit a checkout result that the fragment navigates on.
 */
package com.dralavia.sdk.ui.coffeeCard

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.checkout.ui.CheckoutEvent
import app.checkout.ui.CheckoutResult
import app.checkout.ui.CoffeeCardState
import app.common.ui.BaseViewModel
import app.config.SlSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.Result
import java.util.concurrent.TimeUnit

class CoffeeCardViewModel(app: Application) : BaseViewModel<CheckoutEvent, CheckoutResult>(app), DefaultLifecycleObserver {

    private val repository by lazy { dependencies.coffeeCardRepository() }
    private val state = MutableStateFlow<CoffeeCardState>(CoffeeCardState.Loading)
    /**
     * Placeholder job, so the first cancel() in startRefreshLoop has something to act on.
     */
    private var refreshJob: Job = Job()
    private val refreshIntervalMillis = TimeUnit.SECONDS.toMillis(3)

    val uiState: StateFlow<CoffeeCardState> = state

    init {
        viewActions.onEach(::handleViewAction).launchIn(viewModelScope)
        // Polling begins at construction, and onStart later replaces this first job.
        startRefreshLoop()
    }

    private suspend fun handleViewAction(event: CheckoutEvent) {
        when (event) {
            CheckoutEvent.CancelEvent -> {
                // Resets to Loading and restarts polling, which also recovers from Unavailable.
                state.update { CoffeeCardState.Loading }
                startRefreshLoop()
            }
            // The fragment answers Failure by opening the promotion link.
            CheckoutEvent.RetryEvent -> navigateTo(CheckoutResult.Failure)
            CheckoutEvent.SubmitEvent -> navigateTo(CheckoutResult.Success)
        }
    }

    private suspend fun fetchLoyaltyCard() {
        when (val result = repository.getLoyaltyCard()) {
            is Result.Success -> {
                val card = result.value
                val current = card.numberOfStamps
                val total = card.numberOfStampsRequired
                // canRedeem is true once the stamps reach the requirement. For example, 10 of 10
                // is true and 9 of 10 is false.
                state.update {
                    CoffeeCardState.Card(
                        numberOfStamps = current,
                        numberOfStampsRequired = total,
                        canRedeem = current >= total,
                        // The QR shown at the counter is the card's own code (url is the promotion page).
                        qrCodeUrl = card.qrCode
                    )
                }
            }
            is Result.Failure -> {
                // This cancels the very job running the fetch, so Unavailable stays until Cancel
                // or onStart restarts polling.
                refreshJob.cancel()
                state.update { CoffeeCardState.Unavailable }
            }
        }
    }

    // Polls the loyalty card until the job is cancelled.
    private fun startRefreshLoop() {
        // Cancelling first replaces the old loop, so repeated starts never stack polls.
        refreshJob.cancel()
        refreshJob = viewModelScope.launch {
            fetchLoyaltyCard()
            while (true) {
                delay(refreshIntervalMillis)
                fetchLoyaltyCard()
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        startRefreshLoop()
    }

    override fun onStop(owner: LifecycleOwner) {
        refreshJob.cancel()
    }

    /**
     * Read once, when the view model is created.
     */
    val promoCode = SlSession.state.textConfiguration.loyaltyCardContentBlockBackground
}
