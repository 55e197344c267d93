/*
 * Result of a successful image load: the drawable with its request, its data source and cache
 * keys, and whether it was sampled or its placeholder cached.
 */
package app.image.request

import android.graphics.drawable.Drawable
import app.image.memory.MemoryCache
import app.image.source.DataSource

data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,

    val dataSource: DataSource,

    val memoryCacheKey: MemoryCache.Key?,

    val diskCacheKey: String?,

    val isSampled: Boolean,

    val isPlaceholderCached: Boolean
) : ImageResult()
