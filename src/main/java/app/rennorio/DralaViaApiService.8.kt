package app.rennorio

import app.dispatch.toException
import app.dispatch.unwrap
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioAddWishlistItem
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioCreateBasketItem
import com.dralavia.rennorio.model.RennorioItem
import com.dralavia.rennorio.model.RennorioSubmitAdditionalPaymentDetails
import com.dralavia.rennorio.model.RennorioWishlist

class DralaViaApiService(
    private val configProvider: app.config.AppConfig,
    private val authLib: app.auth.AuthenticationApi,
    private val networkLib: app.network.NetworkApi,
    private val enableLogging: Boolean
) {
    // Supplies the token sent along with new wishlist items
    lateinit var tokenProvider: suspend () -> String

    /**
     * Each API is built from networkLib on first use, not when the service is constructed.
     */
    private val barcodeApi by lazy { networkLib.getBarcodeApi() }
    private val wishlistApi by lazy { networkLib.getWishlistApi() }
    private val paymentApi by lazy { networkLib.getPaymentApi() }

    suspend fun scan(
        barcode: String,
        brand: String,
        country: String
    ): RennorioItem? {
        val barcodeService = barcodeApi
        val headers = getAuthHeaders()
        val sessionId = getSessionId()
        val customerId = getStoreCode()
        val cc = getCountryCode()
        
        val response = barcodeService.scanBarCode(
            headers,
            sessionId,
            customerId,
            cc,
            barcode,
            brand,
            country
        ).unwrap()
        
        // Null when the unwrapped response carries no result.
        return response.result
    }

    suspend fun createBasketItem(
        itemId: String,
        catalogId: String,
        lastRennorioRequest: String,
        customer: String,
        description: String,
        imageUrl: String
    ): RennorioBasket {
        // Unlike the barcode, wishlist and payment APIs, the basket service is created anew on
        // every call rather than held lazily.
        val basketService = createBasketService()
        val client = configProvider.client
        
        // The arguments are positional and mostly Strings, so swapping two of them still compiles.
        // Keep the order in step with the RennorioCreateBasketItem constructor.
        val request = RennorioCreateBasketItem(
            configProvider.clientId,
            configProvider.brand,
            itemId,
            getSessionId(),
            catalogId,
            lastRennorioRequest,
            getCountryCode(),
            customer,
            description,
            imageUrl
        )

        val response = basketService.addBasketItem(client, request)
        // Non-success responses are turned into exceptions before the body is read.
        if (!response.isSuccessful) {
            throw response.toException()
        }
        // A null body makes this cast throw. The generic type argument is erased, so the cast does
        // not check it at runtime.
        val body = response.body() as RennorioBaseResponse<RennorioBasket>
        // A successful call without a result still counts as a failure
        return body.result ?: throw RennorioException(response.code(), body)
    }

    /**
     * Submits additional payment details for the current session.
     */
    suspend fun submitAdditionalPaymentDetails(paymentDetailsData: Map<*, *>): Map<*, *> {
        val paymentService = paymentApi
        val headers = getAuthHeaders()
        val request = RennorioSubmitAdditionalPaymentDetails(
            configProvider.clientId,
            configProvider.brand,
            getSessionId(),
            paymentDetailsData
        )
        val response = paymentService.submitPaymentDetails(headers, request)
        if (!response.isSuccessful) {
            throw response.toException()
        }
        val body = response.body() as RennorioBaseResponse<Map<*, *>>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun createWishlistItem(
        xSessionId: String,
        xPersistentSessionId: String
    ): RennorioWishlist {
        val wishlistService = wishlistApi
        val client = configProvider.client
        
        // tokenProvider is lateinit, so it must be assigned before this runs or the call throws
        // UninitializedPropertyAccessException. The arguments are positional, so their order must
        // match the RennorioAddWishlistItem constructor.
        val request = RennorioAddWishlistItem(
            configProvider.clientId,
            configProvider.brand,
            getSessionId(),
            xSessionId,
            xPersistentSessionId,
            getCountryCode(),
            tokenProvider()
        )
        val response = wishlistService.addWishlistItem(client, request)
        if (!response.isSuccessful) {
            throw response.toException()
        }
        val body = response.body() as RennorioBaseResponse<RennorioWishlist>
        return body.result ?: throw RennorioException(response.code(), body)
    }
}
