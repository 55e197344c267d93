/*
 * A data-free BasketDestination case; every reference is the same object.
 */
package app.basket

object LoadingState : BasketDestination()
