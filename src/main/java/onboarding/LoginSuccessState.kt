/*
 * Declares a second singleton LoginState with no data, told apart from LoginIdleState by identity.
 */
package onboarding

object LoginSuccessState: LoginState()
