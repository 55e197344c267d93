/*
 * Sealed base type for the main screen's navigation actions, such as TabSelectedAction.
 */
package app.dralavia.menu

import app.basket3.NavDestination

sealed class MainAction : NavDestination
