/*
 * Disposable holding a request's deferred result; the field is volatile because ViewTargetManager
 * reassigns it.
 */
package app.image.request

import kotlinx.coroutines.Deferred

class LazyTarget(
    @Volatile var deferred: Deferred<ImageResult>
) : Disposable
