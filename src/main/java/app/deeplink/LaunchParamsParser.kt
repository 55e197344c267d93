package app.deeplink

import android.net.Uri
import logging.ErrorReporter

object LaunchParamsParser {

    /**
     * Keys are tried in list order and the first one present in the query wins, so "storeid" takes
     * precedence over "s" when both appear.
     */
    val storeIdKeys = listOf("storeid", "s")

    val countryCodeKeys = listOf("countrycode", "country", "c")

    val transferSessionKeys = listOf("bs")

    /**
     * Returns [LaunchParams] object built from parameters in the query of [Uri]
     * object or null in case of [UnsupportedOperationException].
     *
     * @param uri [Uri] object used for parsing launch parameters.
     * @return [LaunchParams] object built on the basis of incoming [Uri] object or null.
     */
    fun parse(uri: Uri) =
        try {
            LaunchParams(
                storeId = storeIdKeys.collectParameter(uri),
                countryCode = countryCodeKeys.collectParameter(uri),
                transferSessionId = transferSessionKeys.collectParameter(uri)
            )
        } catch (e: UnsupportedOperationException) {
            // Uri.getQueryParameter throws this for opaque URIs, so such links give null rather
            // than a partial result.
            ErrorReporter.instance.e(e)
            null
        }

    /**
     * Extension function on [kotlin.collections.List] object to collect parameter from [Uri].
     *
     * @param uri [Uri] object where parameter will be looked for.
     * @return String parameter found in [uri] object or null.
     */
    private fun List<String>.collectParameter(uri: Uri) = firstNotNullOfOrNull(uri::getQueryParameter)
}
