/*
 * Argument-free singleton destination, one of the closed BasketDestination subtypes.
 */
package app.basket

object BasketHomeDestination : BasketDestination()
