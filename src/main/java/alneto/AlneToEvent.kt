/*
 * Sealed root of alneTo events, each usable as a NavDestination.
 */
package alneto

import app.basket3.NavDestination

internal sealed class AlneToEvent : NavDestination
