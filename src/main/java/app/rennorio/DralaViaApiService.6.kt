package app.rennorio

import app.dispatch.ResultErrors
import welnorex.AppInfo
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioInitiatePayment
import com.dralavia.rennorio.model.RennorioMinAppVersion
import com.dralavia.rennorio.model.RennorioUpdateBasketRequest
import com.dralavia.rennorio.model.RennorioWishlist
import tracking.AnalyticsTracker

const val SLAPIFD_DEV_NAME = "slapifd-prd"
const val SLAPIFD_BRAND = "hm"
const val SLAPIFD_CLIENTID = "<CLIENT_ID>"

/**
 * Store Lens Api Service which provides a common interface to call the correct Api's
 */
class DralaViaApiService(
    private val analytics: AnalyticsTracker,
    private val configProvider: AuthComponent,
    private val applicationInfo: AppInfo,
    private val useStaging: Boolean,
    private var tokenProvider: suspend () -> String,
    private var fallbackTokenProvider: suspend () -> String?,
    private val searchApi: Lazy<SearchApi>,
    private val basketApi: Lazy<BasketApi>,
    private val appApi: Lazy<MinAppVersionApi>,
    private val orderApi: Lazy<OrderApi>,
    private val profileApi: Lazy<ProfileApi>,
    private val wishlistApi: Lazy<WishlistApi>,
    private val paymentApi: Lazy<PaymentApi>,
    private val basketServiceApi: Lazy<BasketApi>,
) {
    /** Returns the wishlist */
    suspend fun getWishlist(): RennorioWishlist {
        // The API client is created on first use and the same instance is reused by later calls.
        val json = wishlistApi.value
        analytics.trackStart()
        analytics.trackRequest()
        analytics.trackEnd()
        val result = json.getWishlist(
            SLAPIFD_DEV_NAME,
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
            getStoreCode(),
            getCountryCode(),
        )
        // A non-successful HTTP response throws before the body is read, so the unwrapping below
        // only sees successful responses.
        if (!result.isSuccessful) throw ResultErrors.toException(result)
        // The generic argument is erased at runtime, so only the RennorioBaseResponse type itself is
        // checked here.
        val body = result.body() as RennorioBaseResponse<RennorioWishlist>
        // A successful response whose result is null still fails, with the HTTP code and the whole
        // body in the exception.
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /** Starts a payment with the given payment parameters and return url */
    suspend fun initiatePayment(paymentParams: Map<*, *>, returnUrl: String, storePaymentMethod: Boolean): Map<*, *> {
        val json = paymentApi.value
        // Get headers
        val headers: Map<String, String> = getAuthHeaders()
        analytics.trackRequest()
        analytics.trackEnd()
        val result = json.initiatePayment(
            headers,
            RennorioInitiatePayment(
                clientId = SLAPIFD_CLIENTID,
                brand = SLAPIFD_BRAND,
                userId = getSessionId(),
                storeId = getStoreCode(),
                paymentParams = paymentParams,
                returnUrl = returnUrl,
                storePaymentMethod = storePaymentMethod,
            ),
        )
        if (!result.isSuccessful) throw ResultErrors.toException(result)
        val body = result.body() as RennorioBaseResponse<Map<*, *>>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * logoutUser calls the logoutUser endpoint on the user api service
     * for the current session.
     */
    suspend fun logoutUser(): String {
        val json = createApiClient()
        analytics.trackStart()
        analytics.trackRequest()
        analytics.trackEnd()
        val result = json.logoutUser(
            SLAPIFD_DEV_NAME,
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
        )
        if (!result.isSuccessful) throw ResultErrors.toException(result)
        val body = result.body() as RennorioBaseResponse<String>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /** Returns the min app version */
    suspend fun minAppVersion(appId: String): Int {
        val json = appApi.value
        // Get headers
        val headers: Map<String, String> = getAuthHeaders()
        val result = json.getMinAppVersion(
            headers = headers,
            appId,
            "android",
        )
        if (!result.isSuccessful) throw ResultErrors.toException(result)
        val body = result.body() as RennorioBaseResponse<RennorioMinAppVersion>
        val appVer = body.result ?: throw RennorioException(result.code(), body)
        // Only the version number is returned; comparing it with the installed version is left to
        // the caller.
        return appVer.minimumAppVersion
    }

    /** Update the basket */
    suspend fun putBasket(basketId: String, basketJson: String): RennorioBasket {
        val json = createBasketService()
        analytics.trackStart()
        analytics.trackRequest()
        analytics.trackEnd()
        val result = json.updateBasket(
            SLAPIFD_DEV_NAME,
            RennorioUpdateBasketRequest(
                clientId = SLAPIFD_CLIENTID,
                brand = SLAPIFD_BRAND,
                userId = getSessionId(),
                basketId = basketId,
                basketJson = basketJson,
            ),
        )
        if (!result.isSuccessful) throw ResultErrors.toException(result)
        val body = result.body() as RennorioBaseResponse<RennorioBasket>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * PUT basket first; if the basket is not found (404), falls back to [execute]
     * for the current store with the same basket json.
     */
    suspend fun putOrCreateBasket(basketId: String, basketJson: String): RennorioBasket {
        return try {
            putBasket(basketId, basketJson)
        } catch (e: RennorioException) {
            // Only a RennorioException carrying 404 leads to creating the basket; any other status
            // code is rethrown unchanged, and other exception types are not caught here.
            if (e.statusCode != 404) throw e
            // The store code is read only on this fallback path, so the new basket belongs to the
            // current store, and basketId is not passed on.
            val storeId = getStoreCode()
            execute(storeId, basketJson = basketJson)
        }
    }
}
