/*
 * Screen state holding the current store, which is null until one is received.
 */
package app.purchaselist

import app.repository.Store

data class PaymentFailedState(val store: Store? = null)
