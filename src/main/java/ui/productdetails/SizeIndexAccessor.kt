package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductSize

/**
 * Maps an item index to its size; an index outside items throws.
 */
class SizeIndexAccessor(
    val items: List<ProductSize>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]
}
