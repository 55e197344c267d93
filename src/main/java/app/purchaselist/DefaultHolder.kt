/*
 * Single stateless destination that is a subtype of the sealed base state.
 */
package app.purchaselist

object DefaultHolder : BaseState()
