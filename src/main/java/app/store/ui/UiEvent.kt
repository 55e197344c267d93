package app.store.ui

import events.CommonUiEvent

/**
 * Sealed, so subclasses must sit in this package and module, and a when over UiEvent can be
 * exhaustive.
 */
sealed class UiEvent : CommonUiEvent
