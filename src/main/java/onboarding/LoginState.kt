/*
 * Sealed base for the login states; every subclass is also a NavDestination.
 */
package onboarding

import app.basket3.NavDestination

sealed class LoginState: NavDestination
