package app.basket.transfer

import app.viewmodel2.UiAction

/**
 * Sealed parent of every action the transfer screen posts through postViewAction.
 */
sealed class TransferAction : UiAction
