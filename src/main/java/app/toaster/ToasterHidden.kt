/*
 * Singleton event meaning the product toaster became hidden.
 */
package app.toaster

object ToasterHidden : ProductToasterEvent()
