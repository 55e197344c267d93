/*
 * Says whether the product has color swatches, and holds them when it does.
 */
package productdetails

import com.dralavia.sdk.internal.repository.ProductColorSwatch

sealed interface ColorsState {
    object Unavailable : ColorsState

    data class Available(
        val colors: List<ProductColorSwatch>,
    ) : ColorsState
}
