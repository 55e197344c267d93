package app.basket.claimed

import app.viewmodel2.UiAction

/**
 * Actions the claimed screen posts to its view model.
 */
internal sealed class ViewAction : UiAction
