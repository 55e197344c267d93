/*
 * Hands the result's drawable straight to the target with no animation: successes go to
 * onLoadSuccess and errors to onLoadError. Its Factory holds no state, so every instance is equal,
 * and the hash code comes from the class so that it matches equals.
 */
package app.transition

import app.image.request.ErrorResult
import app.image.request.ImageResult
import app.image.request.SuccessResult

/**
 * A [TransitionStrategy] that immediately sets the target's drawable in [transition].
 */
class SetDrawableTransition(
    private val target: TransitionTarget,
    private val dataSource: ImageResult
) : TransitionStrategy {

    /**
     * Any other kind of ImageResult is ignored and the target is not called.
     */
    override fun transition() {
        if (dataSource is SuccessResult) {
            target.onLoadSuccess(dataSource.drawable)
        } else if (dataSource is ErrorResult) {
            target.onLoadError(dataSource.drawable)
        }
    }

    class Factory : TransitionStrategy.Factory {

        override fun create(target: TransitionTarget, result: ImageResult): TransitionStrategy {
            return SetDrawableTransition(target, result)
        }

        override fun equals(other: Any?): Boolean {
            // The factory has no configuration, so any two instances are interchangeable.
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
