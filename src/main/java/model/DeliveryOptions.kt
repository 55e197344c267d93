/*
 * Pairs a widget string with the Delivery it carries.
 */
package model

data class DeliveryOptions(
    val widget: String,
    val delivery: Delivery,
)
