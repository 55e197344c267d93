/*
 * A ProductDetailsEvent singleton with no payload; every use shares one instance.
 */
package productdetails

internal object IdleAction : ProductDetailsEvent()
