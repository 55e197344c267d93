package app.rennorio

import app.dispatch.ApiErrors
import welnorex.AppInfo
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioItem
import com.dralavia.rennorio.model.RennorioPaymentItem
import com.dralavia.rennorio.model.RennorioPaymentPreview
import com.dralavia.rennorio.model.RennorioPaymentPreviewRequest
import com.dralavia.rennorio.model.RennorioPurchaseHistory
import com.dralavia.rennorio.model.RennorioPurchaseHistoryReceipt
import tracking.Analytics

class DralaViaApiService(
    private val analytics: Analytics,
    private val configProvider: AuthComponent,
    private val appInfo: AppInfo,
    private val useStaging: Boolean
) {
    private var tokenProvider: (suspend () -> String)? = null
    private var fallbackTokenProvider: (suspend () -> String)? = null

    /**
     * Each API client is built on first use, then reused.
     */
    val productsApi by lazy { ItemApi(analytics, useStaging) }
    private val paymentApi by lazy { PaymentApi(analytics, useStaging) }
    private val purchaseHistorysApi by lazy { PurchaseHistoryApi(analytics, useStaging) }

    suspend fun previewPayment(
        items: LinkedHashMap<String, Number>,
        deliveryId: String,
        basketId: String,
        countryCode: String,
        storeCode: String
    ): RennorioPaymentPreview {
        val paymentItems = mutableListOf<RennorioPaymentItem>()
        // LinkedHashMap iteration keeps the caller's insertion order for the payment items.
        // toInt() truncates fractional quantities, e.g. 2.7 becomes 2.
        for ((code, quantities) in items) {
            paymentItems.add(RennorioPaymentItem(code, quantities.toInt()))
        }
        val response = checkoutApi.getPaymentPreview(getAuthHeaders(), RennorioPaymentPreviewRequest(
        countryCode,
        storeCode,
        analytics.clientId,
        analytics.brand,
        getSessionId(),
        getStoreCode(),
        deliveryId,
        basketId,
        paymentItems
    ))
        // A non-2xx status becomes an ApiErrors exception. A 2xx reply whose result is null throws
        // RennorioException with the status code and body.
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    suspend fun getPaymentStatus(
        deliveryId: String
    ): String {
        val response = paymentApi.getPaymentStatus(getAuthHeaders(), getSessionId(), getStoreCode(), deliveryId)
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body()!!
        val itemCode = body.result ?: throw RennorioException(response.code(), body)
        return itemCode
    }

    suspend fun getProductColorsAndSizes(
        countryCode: String,
        variantNo: String
    ): List<RennorioItem> {
        val storeCode = getStoreCode()
        val country = getCountryCode()
        // Both values go through escapeFilterLiteral, so a quote in either cannot close its
        // literal and add filter terms.
        val filter = "search.in(ProductNo, '" + escapeFilterLiteral(countryCode) + "') and search.in(Season, '" + escapeFilterLiteral(variantNo) + "')"
        // Only the first page is requested (skip 0, up to 1000 records); any matches beyond that
        // are not returned.
        val pairs = mapOf(
            Pair("StoreId", storeCode),
            Pair("Country", country),
            Pair("SkipNumberOfRecords", "0"),
            Pair("NumberOfRecordsPerPage", "1000"),
            Pair("Filter", filter),
            Pair("Sort", "VariantNo desc"),
            Pair("UseCompositionFormatter", "YES")
        )
        val response = productsApi.searchItems(getAuthHeaders(), pairs)
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body()!!
        val rawItems = body.result
                ?: throw RennorioException(response.code(), body)
        // distinct() drops documents equal to an earlier one and keeps first-seen order, so the
        // "VariantNo desc" sort still holds.
        return rawItems.documents.asSequence().map { it.document }.distinct().toList()
    }

    suspend fun getPurchaseHistory(
        pageSize: String,
        useExtended: String,
        nextDeliveryChunkToken: String,
        splitShipmentDisplay: String,
        appVersion: Boolean
    ): RennorioPurchaseHistory {
        val response = purchaseHistorysApi.getPurchaseHistory(getAuthHeaders(), pageSize, useExtended, nextDeliveryChunkToken, splitShipmentDisplay, getSessionId(), appVersion)
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    suspend fun getPurchaseReceipt(
        storeCode: String,
        purchaseNo: String,
        appVersion: String
    ): RennorioPurchaseHistoryReceipt {
        val response = purchaseHistorysApi.getReceipt(getAuthHeaders(), storeCode, getSessionId(), purchaseNo, appVersion)
        if (!response.isSuccessful) {
            throw ApiErrors.toException(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    /**
     * A single quote ends a filter literal, so each one is doubled: O'Brien becomes O''Brien
     * inside the quotes.
     */
    private fun escapeFilterLiteral(value: String): String = value.replace("'", "''")

}
