/*
 * Navigation event carrying a URL string, emitted as a SuccessAction by the success view model.
 */
package app.checkout.success

internal class OpenUrl(val url: String) : SuccessAction()
