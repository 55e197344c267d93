/*
 * Immutable value type holding a store's id, name, coordinates, and bopis and boss flags.
 */
package app.devsettings

data class StoreOverride(
	val storeId: String,
	val name: String,
	val latitude: Double,
	val longitude: Double,
	val bopis: Boolean,
	val boss: Boolean,
)
