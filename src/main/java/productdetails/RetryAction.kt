/*
 * A ProductDetailsEffect with no data; every use shares the one instance.
 */
package productdetails

internal object RetryAction : ProductDetailsEffect()
