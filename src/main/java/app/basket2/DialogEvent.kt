package app.basket2

import app.basket3.NavDestination

/** Internal events representing destinations we can navigate to in the dialog. */
internal sealed class DialogEvent : NavDestination
