package app.rennorio

import app.analytics.AnalyticsTracker
import app.config.DralaViaConfigProvider
import app.dispatch.ApiErrors
import welnorex.AppInfo
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioLoyaltyCard
import com.dralavia.rennorio.model.RennorioSearchSuggestionsRequest
import com.dralavia.rennorio.model.RennorioSearchSuggestionsResponse
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoRequest
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoResponse
import com.dralavia.rennorio.model.RennorioUserRsp

/**
 * Each API is created only on its first `.value` access.
 */
class DralaViaApiService(
    private val configProvider: DralaViaConfigProvider,
    private val analytics: AnalyticsTracker,
    private val appInfo: AppInfo,
    private val useStaging: Boolean,
    private var userTokenProvider: suspend () -> String?,
    private var tokenProvider: suspend () -> String?,
    private var fallbackTokenProvider: suspend () -> String?,
    private val searchApi: Lazy<ItemApi>,
    private val usersApi: Lazy<UserApi>,
    private val productsApi: Lazy<ItemApi>,
    private val storesApi: Lazy<StoreApi>,
    private val basketService: Lazy<BasketApi>,
    private val stampCardApi: Lazy<LoyaltyCardApi>,
) {

    suspend fun getSearchSuggestions(searchTerm: String): RennorioSearchSuggestionsResponse {
        val service = getProductsApi()
        val tokenKey = configProvider.tokenKey
        val request = RennorioSearchSuggestionsRequest(
            configProvider.clientId,
            configProvider.language,
            getCountryCode(),
            searchTerm
        )

        val response = service.postSearchSuggestions(
            tokenKey = tokenKey,
            suggestionRequest = request
        )

        if (!response.isSuccess) {
            throw ApiErrors.toException(response)
        }

        val body = response.body
        // Failures come in two levels. A non-success HTTP response goes through ApiErrors, while a
        // successful response with a null result throws RennorioException carrying the HTTP code.
        return body.result ?: throw RennorioException(response.raw.code, body)
    }

    suspend fun getStampCard(card: String): RennorioLoyaltyCard {
        val service = stampCardApi.value
        // The headers, store code and user token are all resolved before the call. If the store
        // code or user token is missing, the call stops there.
        val response = service.getStampCard(
            headers = getAuthHeaders(),
            store = getStoreCode(),
            sessionId = getUserToken(),
            id = card,
        )
        if (!response.isSuccess) {
            throw ApiErrors.toException(response)
        }
        val body = response.body
        return body.result ?: throw RennorioException(response.raw.code, body)
    }

    /**
     * The store code comes from tokenProvider, not userTokenProvider. A null result throws before
     * any request is sent, so every call that needs the store fails early.
     */
    suspend fun getStoreCode(): String =
        tokenProvider() ?: throw IllegalArgumentException("Store Code must be defined before calling API")

    suspend fun fetchStores(stores: ArrayList<String>): Any? {
        val service = storesApi.value
        val headers = getAuthHeaders()
        // Store ids are sent as one comma-joined string, for example ["12","34"] becomes "12,34".
        val response = service.getStores(headers, stores.joinToString(","), null, "YES")

        if(!response.isSuccess) {
            throw ApiErrors.toException(response)
        }

        val body = response.body
        return body.result ?: throw RennorioException(response.raw.code, body)
    }

    suspend fun getTransferableBasketInfo(basketId: String, resellerId: String, items: ArrayList<String>): String? {
        val service = createBasketService()
        val tokenKey = configProvider.tokenKey
        // getUserToken runs while the request is built, so a missing user token throws before the
        // network call.
        val request = RennorioTransferableBasketInfoRequest(
            configProvider.clientId,
            configProvider.language,
            basketId,
            getUserToken(),
            resellerId,
            items
        )
        val response = service.initiateBasketTransfer(tokenKey = tokenKey, request = request)

        if(!response.isSuccess) {
            throw ApiErrors.toException(response)
        }

        val body = response.body
        val result = body.result ?: throw RennorioException(response.raw.code, body)
        // The result is cast to RennorioTransferableBasketInfoResponse, and its url may still be
        // null.
        return (result as RennorioTransferableBasketInfoResponse).url
    }

    suspend fun getUser(userID: String): RennorioUserRsp {
        val service = getUsersApi()
        val tokenKey = configProvider.tokenKey

        val response = service.getUser(tokenKey, configProvider.clientId, configProvider.language, userID)

        if(!response.isSuccess) {
            throw ApiErrors.toException(response)
        }
        val body = response.body
        return body.result ?: throw RennorioException(response.raw.code, body)
    }

    suspend fun getUserToken(): String =
        userTokenProvider() ?: throw IllegalArgumentException("UserToken must be set before calling API")

    fun getUsersApi(): UserApi = usersApi.value

}
