/*
 * Shows a web page in a full-screen dialog with a close button, a progress bar and back navigation
 * through the page history. Subclasses supply the url and the WebViewClient. onViewCreated
 * installs the client, enables JavaScript and DOM storage, and only then loads the url, so the
 * client sees the first load. The root view is padded by the system-bar insets.
 */
package app.webpage

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import app.common.ui.FullscreenDialogFragment
import com.hm.checkout.R
import databinding.WebPageBinding
import com.melsanor.apputils.appcompat.ui.viewBinding
import okhttp3.OkHttpClient as Client
import app.ui.clipToCircleOutline

abstract class WebPageFragment : FullscreenDialogFragment(R.style.SL_Theme_PDP_Dialog) {
    val binding: WebPageBinding by viewBinding(WebPageBinding::bind)
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    val client: Client by lazy { Client.Builder().build() }

    abstract val url: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebPageBinding.inflate(inflater, container, false).root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webView

        binding.closeButton.root.apply {
            clipToCircleOutline()
            setOnClickListener { findNavController().navigateUp() }
        }

        webView.webViewClient = createWebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar appears on the first progress report below 100 and hides at exactly 100.
                // For example, reports of 30, 70 and 100 show it once and hide it once.
                if (newProgress < 100 && binding.progress.visibility == View.GONE)
                    binding.progress.visibility = View.VISIBLE
                if (newProgress == 100) binding.progress.visibility = View.GONE
            }
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.loadUrl(url)

        // The callback is tied to viewLifecycleOwner, so it is removed with the view. After two
        // followed links, back steps through the page history twice before the dialog closes.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (webView.canGoBack()) webView.goBack()
            else findNavController().navigateUp()
        }

        // Installs the window insets listener on the root view and requests a new insets pass
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            // The page is laid out under the system bars: their insets pad it.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom are padded; the left and right padding keep their earlier
            // values.
            v.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    abstract fun createWebViewClient(): WebViewClient
}
