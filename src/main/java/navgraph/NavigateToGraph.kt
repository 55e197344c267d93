package navgraph

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.navOptions

/**
 * Shows the tab graph [graphId] in a shell's inner [navController] the way its bottom navigation
 * does: pops back to the start of the tab graphs, saving the left tab's back stack, and restores
 * the chosen tab's own back stack (or starts it).
 */
fun navigateToGraph(navController: NavController, graphId: Int) {
    navController.navigate(graphId, null, navOptions {
        launchSingleTop = true
        restoreState = true
        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
    })
}

/** Back to the start of the tab graph the current destination belongs to. */
fun NavController.navigateToTopLevelGraph() {
    var tabGraph: NavGraph? = currentDestination?.parent ?: return
    while (tabGraph?.parent != null && tabGraph.parent != graph) tabGraph = tabGraph.parent
    tabGraph?.let { popBackStack(it.startDestinationId, false) }
}
