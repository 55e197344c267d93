/*
 * Shows a web page whose address comes from the navigation arguments and routes link taps. One
 * fixed address pops the navigation stack. Links whose host lacks a given domain open in an
 * outside app via ACTION_VIEW, and the rest load in place.
 */
package com.hm.dralavia.cares

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navargs.MintCareFragmentArgs
import app.webpage.WebPageFragment as BaseWebFragment

class MintCareFragment : BaseWebFragment() {

    override val url get() = viewModel.webPageArgs.url

    override fun createWebViewClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Requests with no host, and hosts containing the domain, return false so the WebView
            // loads them itself.
            return if (request?.url?.host != null) {
                if (request.url.toString() == "https://www.shop.example/") { // handle "BACK"
                    findNavController().navigateUp()
                    return true
                } else if (!request.url.host!!.contains("mintcare.com")) { // use external tool
                    Intent(Intent.ACTION_VIEW, request.url).run {
                        startActivity(this)
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    private val viewModel by navArgs<MintCareFragmentArgs>()
}
