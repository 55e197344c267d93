/*
 * Singleton SuccessAction, usable wherever a NavDestination is expected.
 */
package app.checkout.success

object BackToHomeAction : SuccessAction()
