/*
 * Shows a web page from the navigation arguments, rewriting its theme stylesheet and sending most
 * link taps to an outside app. shouldInterceptRequest fetches any request whose address contains
 * the theme CSS path through client. It appends rules that hide the logo, the back and bag
 * buttons, the share block and the footer and that adjust top padding, then serves the result as
 * UTF-8 CSS. shouldOverrideUrlLoading keeps only about-us pages on matching hosts inside the
 * WebView.
 */
package com.hm.dralavia.cares

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import app.navargs.PlanetPowerFragmentArgs
import okhttp3.Request
import java.io.IOException
import app.webpage.WebPageFragment as BaseWebFragment

class PlanetPowerFragment : BaseWebFragment() {

    override val url get() = viewModel.webPageArgs.url

    override fun createWebViewClient() = object : WebViewClient() {

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return if (request?.url.toString().contains("assets/theme.min.css")) { // theme css
                val response = try {
                    // The stylesheet is fetched synchronously; on an IO error the default handling
                    // takes over and the WebView loads it normally.
                    client.newCall(Request.Builder().url(request!!.url.toString()).build()).execute()
                } catch (e: IOException) {
                    return super.shouldInterceptRequest(view, request)
                }
                if (response.isSuccessful) {
                    val styleData = response.body?.string() + ".header {\n" +
                            "    padding-top: 0px;\n" +
                            "}\n" +
                            "header.header .logo {\n" +
                            "    display: none;\n" +
                            "}\n" +
                            "div.content .page {\n" +
                            "    padding-top: 60px;\n" +
                            "}\n" +
                            "header div.back-to-shop {\n" +
                            "    display: none;\n" +
                            "}\n" +
                            "header div.shopping-bag {\n" +
                            "    display: none;\n" +
                            "}\n" +
                            "div.share {\n" +
                            "    display: none;\n" +
                            "}\n" +
                            "footer {\n" +
                            "    display: none;\n" +
                            "}"
                    WebResourceResponse("text/css", "UTF-8", styleData.toByteArray().inputStream())
                } else {
                    // A failed response is closed before falling back, so its body is released.
                    response.close()
                    super.shouldInterceptRequest(view, request)
                }
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return if (request?.url?.host != null) {
                // Only a link whose host contains the matched domain, that is not the fixed shop
                // address, and whose last path segment is about-us stays in the WebView. Every
                // other link with a host goes to ACTION_VIEW; e.g. a page on that domain ending in
                // contact opens externally.
                if (request.url.host!!.contains("brand.example") && request.url.toString() != "https://www.shop.example/") {
                    if (request.url.pathSegments.lastOrNull() == "about-us") return false
                }
                Intent(Intent.ACTION_VIEW, request.url).run {
                    startActivity(this)
                }
                true
            } else {
                false
            }
        }
    }

    private val viewModel by navArgs<PlanetPowerFragmentArgs>()
}
