package app.rennorio

import app.dispatch.toException
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioDeleteBasketItem
import com.dralavia.rennorio.model.RennorioToggleBasketItem
import com.dralavia.rennorio.model.RennorioTransferBasketToStoreRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserResponse
import welnorex.AppInfo
import retrofit2.Response
import tracking.AnalyticsTracker

// This excerpt of the DralaViaApiService class holds the basket, transfer and user calls.
// Members it uses that are declared elsewhere in the class:
//   fun createBasketService(): BasketApi
//   fun createApiClient(): UserApi
//   suspend fun getSessionId(): String
//   suspend fun getStoreCode(): String
//   suspend fun getCountryCode(): String
//   fun getAuthHeaders(): Map<String, String>
class DralaViaApiService(
    private val configProvider: AuthComponent,
    private val analytics: AnalyticsTracker,
    private val analytics2: AppInfo,
    private val useStaging: Boolean
 ) {

    private val basketService by lazy { createBasketService() }
    private val orderApi by lazy { orderService().value }
    val basketApi: BasketApi by lazy { basketService().value }
    private val profileApi by lazy { profileService().value }
    private val catalogApi by lazy { catalogService().value }
    private val searchApi by lazy { searchService().value }
    private val appApi by lazy { appService().value }
    private val transferApi by lazy { transferService().value }

    // Suspend providers that can be set at runtime
    var fallbackTokenProvider: (suspend () -> String?)? = null
    var tokenProvider: (suspend () -> String?)? = null

    /**
     * Shared wrapper for the basket and transfer calls. It either returns the payload or throws,
     * so callers never need to handle a failure value.
     */
    private suspend inline fun <reified T> callRennoRio(
        apiCall: suspend () -> Response<RennorioBaseResponse<T>>
    ): T {
        // The request is built inside apiCall, so values it reads, such as the session id, are
        // fetched again on every call.
        val result = apiCall()

        // Non-2xx responses become exceptions before the body is read.
        if (!result.isSuccessful) {
            throw result.toException()
        }

        // A 2xx response with no body fails this cast, because the target type is non-null. T is
        // erased at runtime, so the payload type itself is not checked here.
        val response = result.body() as RennorioBaseResponse<T>

        // An HTTP success without a valid result still throws. The exception carries the success
        // status code and the parsed response.
        return response.validResult
            ?: throw RennorioException(result.code(), response)
    }

    // ==================== BASKET ====================
    suspend fun toggleBasketItem(
        storeId: String,
        itemRowPosition: Int,
        isPaused: Boolean
    ) = callRennoRio<RennorioBasket> {
        basketApi.toggleBasketItem(
            analytics.appKey,
            RennorioToggleBasketItem(
                analytics.tenantUid,
                analytics.brand,
                storeId,
                getSessionId(),
                isPaused,
                itemRowPosition
            )
        )
    }

    suspend fun deleteBasket(
        userToken: String
    ) = callRennoRio<Boolean> {
        // Unlike the other basket calls, this one sends auth headers and the caller's token
        // instead of the app key.
        basketApi.deleteBasket(
            getAuthHeaders(),
            getSessionId(),
            userToken
        )
    }

    suspend fun transferBasketToStore(
        userToken: String,
        storeId: String
    ) = callRennoRio<RennorioBasket> {
        basketApi.transferBasketToStore(
            analytics.appKey,
            RennorioTransferBasketToStoreRequest(
                analytics.tenantUid,
                analytics.brand,
                getSessionId(),
                userToken,
                storeId
            )
        )
    }

    suspend fun deleteBasketItem(
        storeId: String,
        itemRowPosition: Int
    ) = callRennoRio<RennorioBasket> {
        basketApi.deleteBasketItem(
            analytics.appKey,
            RennorioDeleteBasketItem(
                analytics.tenantUid,
                analytics.brand,
                storeId,
                getSessionId(),
                itemRowPosition
            )
        )
    }

    // ==================== USER MANAGEMENT ====================

    suspend fun transferDataToUser(
        destinationShopperToken: String,
        sourceShopperToken: String
    ) = callRennoRio<RennorioTransferDataToUserResponse> {
        transferApi.transferData(
            analytics.appKey,
            RennorioTransferDataToUserRequest(
                analytics.tenantUid,
                analytics.brand,
                getStoreCode(),
                getCountryCode(),
                getSessionId(),
                destinationShopperToken,
                sourceShopperToken
            )
        )
    }

    /**
     * This does not use callRennoRio because it also checks the response status before accepting the
     * result.
     */
    suspend fun deleteUser(sessionId: String): String {
        val result = createApiClient().deleteUser(
            getAuthHeaders(),
            sessionId
        )

        if (!result.isSuccessful) {
            throw result.toException()
        }

        val response = result.body() as RennorioBaseResponse<String>

        // The result only counts when the status is OK
        val validResult = if (response.status.equals("OK", ignoreCase = true)) response.validResult else null

        // A non-null result is still rejected unless the status is "OK" in any letter case.
        return validResult
            ?: throw RennorioException(result.code(), response)
    }
}
