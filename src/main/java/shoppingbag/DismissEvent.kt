/*
 * Payload-free shopping bag action; as an object it has one shared instance.
 */
package shoppingbag

object DismissEvent : ShoppingBagAction()
