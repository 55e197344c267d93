/*
 * Each time a page starts loading, runs the fragment's scriptText in the fragment's own webView
 * rather than the passed view, and discards any result.
 */
package checkout2

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ScriptInjectingWebClient(private val viewModel: HomeDeliveryFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        viewModel.webView.evaluateJavascript(viewModel.scriptText, null)

    }
}
