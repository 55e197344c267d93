/*
 * Data-free singleton UiEvent, the one EventHandler sends.
 */
package app.store.ui

object ReloadEvent : UiEvent()
