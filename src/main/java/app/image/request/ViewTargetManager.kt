package app.image.request

import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleObserver
import coil.request.ViewTargetRequestDelegate
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job

/**
 * Only updateTarget is synchronized. The attach callbacks and field writes elsewhere are not.
 */
class ViewTargetManager(view: View) : View.OnAttachStateChangeListener {

    var target: LazyTarget? = null

    var job: Job? = null

    var delegate: ViewTargetRequestDelegate? = null

    var isAttached = false

    /**
     * Returns the current target with [deferred] set on it if the view was attached again and this
     * runs on the main thread; otherwise cancels the pending job and creates a new target.
     */
    @Synchronized
    fun updateTarget(deferred: Deferred<ImageResult>): LazyTarget {
        val existing = target
        // The target is reused only on the main thread right after a reattach. Resetting
        // isAttached limits this to one reuse per attach.
        if (existing != null && Looper.myLooper() == Looper.getMainLooper() && isAttached) {
            isAttached = false
            existing.deferred = deferred
            return existing
        }

        // Cancel any existing jobs.
        job?.cancel()
        job = null

        // Any other case replaces the target, so an older LazyTarget no longer receives new
        // deferreds.
        val new = LazyTarget(deferred)
        target = new
        return new
    }

    override fun onViewAttachedToWindow(view: View) {
        val current = delegate
        if (current == null) return
        // Set before re-enqueueing so the next main-thread updateTarget reuses the existing
        // target.
        isAttached = true
        current.a.enqueue(current.b)
    }

    /**
     * Unlike dispose, the delegate is kept, so a later attach can enqueue it again.
     */
    override fun onViewDetachedFromWindow(view: View) {
        delegate?.let { current ->
            current.e.cancel(null)
            val currentTarget = current.c
            if (currentTarget is LifecycleObserver) {
                current.d.removeObserver(currentTarget)
            }
            current.d.removeObserver(current)
        }
    }
}
