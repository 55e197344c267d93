/*
 * Declares a data-free singleton ProductToasterAction; every reference shares one instance.
 */
package app.toaster

object ViewBasketAction : ProductToasterAction()
