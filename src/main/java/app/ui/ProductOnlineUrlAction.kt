/*
 * A tap action that records a VisitWeb event and opens the product's online URL, doing nothing
 * when the product has no URL.
 */
package app.ui

import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment

internal class ProductOnlineUrlAction(
    private val fragment: ProductDetailsFragment,
    private val product: Product,
) : () -> Unit {

    override fun invoke() {
        product.onlineUrl?.also { url ->
            AnalyticsDispatcher.track(ScreenEvent.VisitWeb(url, product), null)
            // If the fragment has no view, the event is still tracked but no URL is opened.
            fragment.view?.context?.openUrl(url)
        }
    }
}
