/*
 * Ties a session id to its chosen delivery, which may be null.
 */
package model

data class Delivery(
    val sessionId: String,
    val selectedDelivery: DeliveryInfo?
)
