/*
 * Tears down the manager's delegate the same way onViewDetachedFromWindow does, then clears it;
 * the clearing runs even when no delegate was set.
 */
package app.image.request

import androidx.lifecycle.LifecycleObserver

class ViewDisposeJob(
    private val requestManager: ViewTargetManager
) {
    fun dispose() {
        requestManager.delegate?.let { current ->
            current.e.cancel(null)
            val currentTarget = current.c
            if (currentTarget is LifecycleObserver) {
                current.d.removeObserver(currentTarget)
            }
            current.d.removeObserver(current)
        }
        requestManager.delegate = null
    }
}
