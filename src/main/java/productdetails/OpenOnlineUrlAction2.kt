/*
 * Opens the product's online URL and tracks a ShareItem screen event; without a URL neither
 * happens.
 */
package productdetails

import android.content.Context
import com.dralavia.sdk.internal.repository.Product
import analytics.AnalyticsDispatcher
import app.event.ScreenEvent
import app.ui.openUrl

class OpenOnlineUrlAction2(private val context:Context, private val product:Product) : () -> Unit {
    override fun invoke() {
        val onlineUrl = product.onlineUrl ?: return
        context.openUrl(onlineUrl)
        AnalyticsDispatcher.track(ScreenEvent.ShareItem(product), null)
    }
}
