/*
 * Sealed base for the actions the claimed-basket screen sends to its view model.
 */
package app.basket.claimed

import app.common.ui.ViewAction as UiAction

internal sealed class ViewAction : UiAction
