/*
 * Sealed base for navigation effects emitted by the profile view model.
 */
package app.profile

import app.basket3.NavDestination

sealed class ProfileEffect : NavDestination
