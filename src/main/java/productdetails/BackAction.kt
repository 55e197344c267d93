/*
 * A ProductDetailsEffect singleton with no data, so every use shares one instance.
 */
package productdetails

internal object BackAction : ProductDetailsEffect()
