/*
 * User action that adds the basket item's product to the wishlist.
 */
package app.basket2

internal object WishlistClicked : ViewAction()
