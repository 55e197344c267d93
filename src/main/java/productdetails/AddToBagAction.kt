/*
 * A singleton ProductDetailsEvent with no data, signalling an add-to-bag request.
 */
package productdetails

internal object AddToBagAction : ProductDetailsEvent()
