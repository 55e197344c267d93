package app.repository

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base class for repositories that receive lifecycle callbacks.
 */
abstract class LifecycleRepository {
    /** Coroutine scope owned by the repository. */
    val scope = CoroutineScope(Dispatchers.Main + Job())

    /**
     * These hooks default to no-ops, so subclasses override only what they need. This class never
     * cancels scope.
     */
    open fun onCreate(savedState: Bundle?) = Unit
    open fun onStart() = Unit
    open fun onStop() = Unit
    open fun onSaveState(outState: Bundle) = Unit
}
