package ui.productdetails

import com.dralavia.sdk.internal.repository.ProductSize

/**
 * Content-type lookup for the size list. Indexing throws when the index is outside sizes.
 */
internal class SizeIndexAccessor(
    private val sizes: List<ProductSize>,
) : (Int) -> Any? {
    
    // Reads the item at the index, but no content type is assigned.
    override fun invoke(index: Int): Any? {
        sizes[index]
        return null
    }
}
