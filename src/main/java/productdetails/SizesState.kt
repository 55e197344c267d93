/*
 * Sizes are either an available list or marked unavailable.
 */
package productdetails

import com.dralavia.sdk.internal.repository.ProductSize

sealed interface SizesState {
    data class Available(val sizes: List<ProductSize>) : SizesState
    object Unavailable : SizesState
}
