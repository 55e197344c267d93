/*
 * Declares a stateless singleton subclass of BasketDestination.
 */
package app.basket

object RetryItem : BasketDestination()
