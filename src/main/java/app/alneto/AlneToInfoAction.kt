/*
 * Sealed base for navigation destinations that AlneToInfoViewModel can post, such as
 * AlneToInfoOpen.
 */
package app.alneto

import app.basket3.NavDestination

sealed class AlneToInfoAction : NavDestination
