/*
 * Sealed root of this package's UI events, typed as the common ViewAction.
 */
package app.store.ui

import app.common.ui.ViewAction as CommonUiEvent

sealed class UiEvent : CommonUiEvent
