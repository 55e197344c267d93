package alneto

/**
 * The only AlneToEvent shown here; being a NavDestination, it can be navigated to.
 */
internal object AlneToDestination : AlneToEvent()
