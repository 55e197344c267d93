/*
 * View state for the start screen: loading by default, with an optional error message.
 */
package app.onboarding

data class StartViewState(val isLoading: Boolean=true, val startError: String? = null)
