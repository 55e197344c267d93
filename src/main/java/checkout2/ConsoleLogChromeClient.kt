/*
 * Sends the text of each WebView JavaScript console message to ErrorReporter, or null if there is
 * none, then returns WebChromeClient's default result.
 */
package checkout2

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import logging.ErrorReporter

internal class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        ErrorReporter.log("Home delivery javascript output: ${consoleMessage?.message()}")
        return super.onConsoleMessage(consoleMessage)
    }
}
