/*
 * Declares a stateless singleton subclass of BasketDestination.
 */
package app.basket

object LoadingItem : BasketDestination()
