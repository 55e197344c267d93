/*
 * Gives one shared ViewAction instance that adds no members.
 */
package app.checkout3

object DefaultViewAction : ViewAction()
