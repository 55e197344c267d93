package app.rennorio

/**
 * Base class for the identifiers that describe a product.
 */
sealed class ProductIdentifier(val value: String) {
    /**
     * Both subclasses carry only value, so callers must branch on type to tell them apart.
     */
    class ArticleNumberIdentifier(articleNumber: String) : ProductIdentifier(articleNumber)
    class VariantNumberIdentifier(variantNo: String) : ProductIdentifier(variantNo)
}
