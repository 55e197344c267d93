/*
 * Builds a CrossFadeDrawable that fades from whatever the target currently shows to the result's
 * drawable, then reports it to the target as a success or an error. The Factory chooses between
 * this transition and an immediate SetDrawableTransition. It uses a cross-fade only for successful
 * results that did not come from the memory cache. Factories compare equal when their durations
 * match.
 */
package app.transition

import app.image.request.ErrorResult
import app.image.request.ImageResult
import app.image.request.SuccessResult
import datasource.DataSource
import drawable.CrossFadeDrawable

/**
 * A [TransitionStrategy] that cross-fades the previous and current [Drawable]s.
 */
class CrossFadeTransition(
    private val target: TransitionTarget,
    private val dataSource: ImageResult,
    durationMillis: Int,
    isFirstResource: Boolean
) : TransitionStrategy {

    private val durationMillis: Int

    private val isFirstResource: Boolean

    init {
        // A zero or negative duration throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
        this.durationMillis = durationMillis
        this.isFirstResource = isFirstResource
    }

    override fun transition() {
        // isCrossFadeEnabled is false only for a SuccessResult whose placeholder was cached. Every
        // other result fades.
        val drawable = CrossFadeDrawable(
            start = target.currentDrawable,
            end = dataSource.drawable,
            scale = dataSource.request.scale,
            durationMillis = durationMillis,
            isCrossFadeEnabled = dataSource !is SuccessResult || !dataSource.isPlaceholderCached,
            isFirstResource = isFirstResource,
        )
        // A result that is neither success nor error reaches the target through neither callback.
        if (dataSource is SuccessResult) {
            target.onLoadSuccess(drawable)
        } else if (dataSource is ErrorResult) {
            target.onLoadError(drawable)
        }
    }

    /**
     * A [TransitionStrategy.Factory] for [CrossFadeTransition].
     *
     * @param durationMillis See [CrossFadeTransition.durationMillis].
     */
    class Factory @JvmOverloads constructor(
        private val durationMillis: Int = 100
    ) : TransitionStrategy.Factory {

        /** Always false; handed to each [CrossFadeTransition] as its isFirstResource flag. */
        private val allowPlaceholder = false

        init {
            // This check fails at factory construction, before any transition exists, so a bad
            // duration is reported early.
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        /**
         * Example: a SuccessResult from the disk source with the default 100 ms produces a
         * CrossFadeTransition lasting 100 ms. An ErrorResult, or a success served from
         * MEMORY_CACHE, gets a SetDrawableTransition instead.
         */
        override fun create(target: TransitionTarget, result: ImageResult): TransitionStrategy {
            return when {
                result !is SuccessResult -> {
                    // Only successful results are cross-faded.
                    SetDrawableTransition(target, result)
                }
                result.dataSource == DataSource.MEMORY_CACHE -> {
                    // Results from the memory cache are set without cross-fading.
                    SetDrawableTransition(target, result)
                }
                else -> {
                    // Return a new transition.
                    CrossFadeTransition(
                        target = target,
                        dataSource = result,
                        durationMillis = durationMillis,
                        isFirstResource = allowPlaceholder
                    )
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other ||
                    (other is Factory &&
                            durationMillis == other.durationMillis &&
                            allowPlaceholder == other.allowPlaceholder)
        }

        /**
         * Kept consistent with equals. Example: with durationMillis 100, the result is 31 * 100 +
         * false.hashCode(), which is 3100 + 1237 = 4337 on the JVM.
         */
        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + allowPlaceholder.hashCode()
            return result
        }
    }
}
