package productdetails

/** The wishlist heart of the product image: posts WishlistClicked. */
internal class WishlistClickHandler(private val postViewAction: (ProductDetailsEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        postViewAction(WishlistClicked)
    }
}
