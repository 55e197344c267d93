/*
 * Declares a singleton LoginState that carries no data, for use as a navigation destination.
 */
package onboarding

object LoginIdleState: LoginState()
