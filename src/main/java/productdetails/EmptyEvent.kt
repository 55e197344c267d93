/*
 * A ProductDetailsEvent singleton with no data, sent by EmitEventAction.
 */
package productdetails

object EmptyEvent : ProductDetailsEvent()
