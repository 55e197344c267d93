/*
 * Pairs a store name with a quantity as a Result, which may itself be null.
 */
package productdetails

data class StoreStock(val storeName: String, val quantity: Result<Int>?)
