package app.basket3

/**
 * Marker of one-shot navigation destinations and effects that view models post through
 * [NavigatorEmitter].
 */
interface NavDestination
