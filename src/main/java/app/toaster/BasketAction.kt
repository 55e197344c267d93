/*
 * Declares three constants, AddToBasket, AddedToBasket and ViewBasket, carrying no data.
 */
package app.toaster

enum class BasketAction {
    AddToBasket,
    AddedToBasket,
    ViewBasket
}
