package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the given flow in this scope and calls the action on each collected value, checking
 * first that the scope is still active.
 *
 * @param flow - flow whose values are passed to the action
 * @param action - action that will be called on each collected value
 */
internal suspend fun <T> CoroutineScope.collectFlowWhenStarted(
    flow: Flow<T>,
    action: (T) -> Unit
) {
    // Suspends until the flow completes, and a cancelled scope stops collection before the action
    // runs.
    flow.collect(LifecycleFlowCollector(this, action))
}
