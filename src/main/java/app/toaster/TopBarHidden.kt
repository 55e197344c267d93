/*
 * Singleton toaster action meaning the top bar was hidden.
 */
package app.toaster

object TopBarHidden : ProductToasterAction()
