package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/**
 * Navigates along [directions] only if the current destination (or a graph around it) has that
 * action, so a second tap while a transition runs, or a stale event, does nothing.
 */
fun Fragment.navigate(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}
