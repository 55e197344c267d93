/*
 * Provides a single stateless dismiss action within the sealed checkout action hierarchy.
 */
package app.checkout3

object DismissAction : ClearBasketAction()
