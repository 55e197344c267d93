/*
 * Wraps a single quantity, which may be null.
 */
package model

data class Inventory(val quantity: Int?)
