/*
 * Abstract base type with a nested Marker object as its single-instance subtype.
 */
package app.sentinel

abstract class SingletonMarker {
	object Marker : SingletonMarker()
}
