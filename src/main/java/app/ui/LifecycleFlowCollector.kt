/*
 * A flow collector that passes each value to a callback, but only while its scope is still active.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal class LifecycleFlowCollector<T>(
    private val scope: CoroutineScope,
    private val onEach: (T) -> Unit,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws CancellationException once the scope is cancelled, so onEach is skipped.
        scope.ensureActive()
        onEach.invoke(value)
    }
}
