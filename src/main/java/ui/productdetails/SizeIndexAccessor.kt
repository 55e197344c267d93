package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductSize

/**
 * Content-type lookup for the size list. Indexing throws when the index is outside items.
 */
class SizeIndexAccessor(
    val items: List<ProductSize>
): (Int) -> Any? {
    // Reads the item at the index, but no content type is assigned.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
