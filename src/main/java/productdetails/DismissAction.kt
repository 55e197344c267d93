package productdetails

/**
 * One-shot effect that dismisses the product details screen.
 */
internal object DismissAction : ProductDetailsEffect()
