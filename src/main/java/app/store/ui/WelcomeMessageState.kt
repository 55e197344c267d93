/*
 * Defaults to hidden, never closed, with no store set.
 */
package app.store.ui

import app.repository.Store

internal data class WelcomeMessageState(
    val isVisible: Boolean = false,
    val hasBeenClosed: Boolean = false,
    val store: Store? = null,
)
