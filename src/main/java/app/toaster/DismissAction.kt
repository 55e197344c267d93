/*
 * Declares a data-free singleton ProductToasterAction, so every reference shares one instance.
 */
package app.toaster

object DismissAction : ProductToasterAction()
