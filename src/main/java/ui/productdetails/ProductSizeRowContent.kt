/*
 * Builds a LazyListScope that emits one ProductSizeItem per size, all sharing the selected size,
 * the flag and the click handler.
 */
package ui.productdetails

import androidx.compose.foundation.lazy.LazyListScope
import com.dralavia.sdk.internal.repository.ProductSize

class ProductSizeRowContent(
    val sizes: List<ProductSize>,
    val selectedSize: ProductSize,
    val isSelected: Boolean,
    val onSizeClick: (ProductSize) -> Unit
): (LazyListScope) -> Unit {
    /**
     * No key is given, so items are tracked by index, and contentType is null for each one.
     */
    override fun invoke(
        lazyRow: LazyListScope
    ) = lazyRow.items(sizes.size, key = null, contentType = SizeIndexAccessor(sizes)) {
            ProductSizeItem(sizes[it], selectedSize, isSelected, onSizeClick)
    }
}
