package app.rennorio

import analytics.AnalyticsTracker
import welnorex.AppInfo
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioCheckoutMiscItemsListResponse
import com.dralavia.rennorio.model.RennorioDeliveryOptionsAddress
import com.dralavia.rennorio.model.RennorioDeliveryOptionsRequest
import com.dralavia.rennorio.model.RennorioDeliveryOptionsResponse
import com.dralavia.rennorio.model.RennorioNewArrivalsResponse
import kotlinx.coroutines.sync.Mutex
import network.toHttpException

internal class DralaViaApiService(
    private val analyticsTracker: AnalyticsTracker,
    private val authComponent: AuthComponent,
    private val appInfo: AppInfo,
    private val isDebug: Boolean,
) {
    /**
     * These providers return null until replaced, so any call that wraps them in requireNotNull
     * throws IllegalArgumentException before any request is sent.
     */
    var userTokenProvider: suspend () -> String? = { null }
    var sessionIdProvider: suspend () -> String? = { null }
    var countryCodeProvider: suspend () -> String? = { null }
    /**
     * Each API interface is created on first use and then reused.
     */
    private val searchApi: SearchApi by lazy { retrofit.create(SearchApi::class.java) }
    private val orderApi: OrderApi by lazy { retrofit.create(OrderApi::class.java) }
    private val appApi: AppApi by lazy { retrofit.create(AppApi::class.java) }
    private val orderStatusTrackingApi: OrderStatusTrackingApi by lazy { retrofit.create(OrderStatusTrackingApi::class.java) }
    private val profileApi: ProfileApi by lazy { retrofit.create(ProfileApi::class.java) }
    val basketApi: BasketApi by lazy { retrofit.create(BasketApi::class.java) }
    private val catalogApi: CatalogApi by lazy { retrofit.create(CatalogApi::class.java) }
    private val categoryApi: CategoryApi by lazy { retrofit.create(CategoryApi::class.java) }
    private val addressApi: AddressApi by lazy { retrofit.create(AddressApi::class.java) }
    private val paymentApi: PaymentApi by lazy { retrofit.create(PaymentApi::class.java) }
    val checkoutApi: CheckoutApi by lazy { retrofit.create(CheckoutApi::class.java) }
    private val termsAndConditionsApi: TermsAndConditionsApi by lazy { retrofit.create(TermsAndConditionsApi::class.java) }
    private val giftVoucherApi: GiftVoucherApi by lazy { retrofit.create(GiftVoucherApi::class.java) }
    private var mutex: Mutex = Mutex()

    /**
     * Rebuilt on each call, so it always reflects the tracker's current values.
     */
    fun getAuthHeaders(): Map<String, String> =
        mapOf(
            "code" to analyticsTracker.code,
            "ClientId" to analyticsTracker.clientId,
            "Brand" to analyticsTracker.brand,
        )

    suspend fun getNewArrivals(): List<ProductIdentifier.ArticleNumberIdentifier> {
        // Asks for the first page only: 50 records from offset 0.
        val response = getProductsApi().getNewArrivals(
            headers = getAuthHeaders(),
            query = mapOf(
                "UserToken" to requireNotNull(userTokenProvider()),
                "StoreId" to getStoreCode(),
                "Country" to requireNotNull(countryCodeProvider()),
                "UseCompositionFormatter" to "YES",
                "NumberOfRecordsPerPage" to "50",
                "SkipNumberOfRecords" to "0",
            ),
            apiMethodName = "GetRecentItems",
        )
        // A non-2xx status throws before the body is read. A 2xx reply without data throws
        // RennorioException carrying the status code and body.
        if (!response.isSuccessful) throw response.toHttpException()
        // The generic argument is unchecked at runtime, so a body of another shape fails only
        // later, where its fields are read. A null body fails the cast outright.
        val body = response.body() as RennorioBaseResponse<RennorioNewArrivalsResponse>
        val data = body.data ?: throw RennorioException(response.code(), body)
        return data.newArrivals.map {
            ProductIdentifier.ArticleNumberIdentifier(it.articleNumber)
        }
    }

    /**
     * Looks up the basket in the current store.
     */
    suspend fun getBasket(basketId: String): RennorioBasket =
        getBasket(getStoreCode(), basketId)

    /**
     * basketId is passed through even when null. The storeId can differ from the current store
     * code.
     */
    suspend fun getBasket(storeId: String, basketId: String?): RennorioBasket {
        val response = basketApi.getBasket(
            headers = getAuthHeaders(),
            sessionId = getSessionId(),
            storeId = storeId,
            basketId = basketId,
        )
        if (!response.isSuccessful) throw response.toHttpException()
        val body = response.body() as RennorioBaseResponse<RennorioBasket>
        return body.data ?: throw RennorioException(response.code(), body)
    }

    suspend fun getCheckoutMiscItemsList(): List<RennorioCheckoutMiscItemsListResponse> {
        val response = checkoutApi.getCheckoutMiscItemsList(
            headers = getAuthHeaders(),
            storeId = getStoreCode(),
        )
        if (!response.isSuccessful) throw response.toHttpException()
        val body = response.body() as RennorioBaseResponse<List<RennorioCheckoutMiscItemsListResponse>>
        val result = body.data ?: throw RennorioException(response.code(), body)
        return result
    }

    /**
     * Throws IllegalArgumentException with this message while countryCodeProvider still yields
     * null.
     */
    suspend fun getCountryCode(): String =
        requireNotNull(countryCodeProvider()) { "Country Code must be defined before calling API" }

    suspend fun getDeliveryOptions(
        addressId: String,
        deliverySessionId: String,
        email: String,
        telephone: String,
        reference: String,
        streetName: String,
        zip: String,
        town: String,
        countryCode: String,
    ): RennorioDeliveryOptionsResponse {
        // The request's userToken field takes the session ID from getSessionId(), not
        // userTokenProvider as getNewArrivals does. clientId and brand repeat the values that
        // getAuthHeaders also sends as headers.
        val response = checkoutApi.getDeliveryOptions(
            headers = getAuthHeaders(),
            request = RennorioDeliveryOptionsRequest(
                clientId = analyticsTracker.clientId,
                brand = analyticsTracker.brand,
                userToken = getSessionId(),
                storeId = getStoreCode(),
                addressId = addressId,
                deliverySessionId = deliverySessionId,
                email = email,
                telephone = telephone,
                deliveryAddress = RennorioDeliveryOptionsAddress(
                    reference = reference,
                    streetName = streetName,
                    zip = zip,
                    town = town,
                    countryCode = countryCode,
                ),
            ),
        )
        if (!response.isSuccessful) throw response.toHttpException()
        val body = response.body() as RennorioBaseResponse<RennorioDeliveryOptionsResponse>
        return body.data ?: throw RennorioException(response.code(), body)
    }
}
