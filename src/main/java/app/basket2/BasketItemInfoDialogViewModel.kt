/*
 * Drives the basket item info dialog by collecting user actions from viewActions in
 * viewModelScope. Remove and pause actions call the basket repository; on success they play a
 * sound and navigate back, and on failure they store the error in the view state. Every action
 * except close reads the item from viewState, so those actions do nothing while basketItem is
 * null.
 */
package app.basket2

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.common.ui.BaseViewModel
import app.repository.BasketRepository
import app.repository.Result
import app.repository.WishlistRepository
import app.repository.wrapApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.config.SlSession
import app.config.AnalyticsEvent as SoundEffect
import java.io.IOException

internal class BasketItemInfoDialogViewModel(
  private val app: Application
) : BaseViewModel<ViewAction, DialogEvent>(app) {

  /**
   * The lazy delegate defers resolving this repository until the first remove or pause call.
   */
  private val basketInteractor: BasketRepository by lazy { dependencies.basketRepository() }
  internal val wishlistInteractor: WishlistRepository by lazy { dependencies.wishlistRepository() }
  /**
   * Reading this during construction resolves wishlistInteractor right away, despite its lazy
   * delegate.
   */
  internal val wishlistFlow = wishlistInteractor.wishlistStateFlow

  /**
   * ProductUpdateHandler writes isWishlistItem into this flow, and viewState exposes the same flow
   * as read-only.
   */
  internal val mutableViewState = MutableStateFlow(ViewState())
  val viewState: StateFlow<ViewState> = mutableViewState

  init {
    viewActions.onEach { action ->
      when (action) {
        RemoveClicked -> {
          // The item is captured before launching, so the request and any later copy use this
          // snapshot even if the state changes in the meantime.
          viewState.value.basketItem?.let { item ->
            viewModelScope.launch {
              with(basketInteractor) {
                wrapApiCall { removeBasketItem(item) }
                  .also { result ->
                    when (result) {
                      is Result.Success -> {
                        val sound = SoundEffect.DELETE_ITEM
                        // The safe call skips the sound when baseContext is null. Navigation back
                        // happens either way, and an IOException from the player is only printed.
                        app.baseContext?.run {
                          try {
                            SlSession.soundPlayer.play(this, sound)
                          } catch (e: IOException) {
                            e.printStackTrace()
                          }
                        }

                        navigateTo(NavigateBack)
                      }
                      is Result.Failure -> mutableViewState.value = viewState.value.copy(error = result.error)
                    }
                  }
              }
            }
          }
        }
        PauseClicked -> {
          viewState.value.basketItem?.let { item ->
            viewModelScope.launch {
              with(basketInteractor) {
                (if (!item.paused) {
                  wrapApiCall { pauseBasketItem(item) }
                } else {
                  wrapApiCall { unpauseBasketItem(item) }
                })
                  .also { result ->
                    when (result) {
                      is Result.Success -> {
                        // item holds the value from before the toggle, so an item that was paused
                        // plays the unpause sound.
                        val sound = if (item.paused) SoundEffect.UNPAUSE_ITEM else SoundEffect.PAUSE_ITEM
                        app.baseContext?.run {
                          try {
                            SlSession.soundPlayer.play(this, sound)
                          } catch (e: IOException) {
                            e.printStackTrace()
                          }
                        }
                        // Flips paused locally to match the successful call, just before the
                        // dialog navigates back.
                        mutableViewState.value = viewState.value.copy(basketItem = item.copy(paused = !item.paused))
                        navigateTo(NavigateBack)
                      }
                      is Result.Failure -> mutableViewState.value = viewState.value.copy(error = result.error)
                    }
                  }
              }
            }
          }
        }
        WishlistClicked -> {
          viewState.value.basketItem?.let { item ->
            viewModelScope.launch {
              // This branch neither updates isWishlistItem, stores an error, nor navigates.
              wishlistInteractor.addProduct(item.product)
            }
          }
        }
        CloseClicked -> {
          navigateTo(NavigateBack)
        }
      }
    }.launchIn(viewModelScope)
  }
}
