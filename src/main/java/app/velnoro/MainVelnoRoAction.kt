/*
 * Sealed base type whose subclasses act as NavDestination values.
 */
package app.velnoro

import app.basket3.NavDestination

sealed class MainVelnoRoAction(): NavDestination
