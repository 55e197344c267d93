/*
 * Basket destination with no data, so one shared instance serves every use.
 */
package app.basket

internal object BasketEventNone : BasketDestination()
