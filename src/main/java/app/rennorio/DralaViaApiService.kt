/*
 * Wraps the backend's Retrofit services in suspend methods that collect credentials from three
 * provider lambdas, send the request and turn the reply into a model or an exception. One lazily
 * built OkHttp client, with header, access-token and logging interceptors, backs a single Retrofit
 * instance, and every service field is created from that instance on first use. Most methods
 * follow one path: read the user token, store code and country code from the providers, call the
 * service, throw apiError for a non-2xx status, and throw RennorioException when a 2xx body has no
 * result. Item searches build filter strings with quotes doubled and reduce the results to one
 * item per article number. Calls to getOrCreateBasket are serialized by a mutex.
 */
package app.rennorio

import app.data.ItemsPage
import app.repository.ItemValidityFunction
import app.repository.isValid
import app.rennorio.config.DralaViaClientConfiguration
import app.rennorio.config.MoshiFactory
import auth.AccessTokenInterceptor
import auth.AccessTokenRepository
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioAddWishlistItem
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBaseResponseOptional
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioCategory
import com.dralavia.rennorio.model.RennorioCheckoutMiscItemsListResponse
import com.dralavia.rennorio.model.RennorioClaimBasketRequest
import com.dralavia.rennorio.model.RennorioClaimBasketResponse
import com.dralavia.rennorio.model.RennorioCreateAnonymousUser
import com.dralavia.rennorio.model.RennorioCreateBasket
import com.dralavia.rennorio.model.RennorioCreateBasketItem
import com.dralavia.rennorio.model.RennorioDeleteBasketItem
import com.dralavia.rennorio.model.RennorioDeliveryOptionsAddress
import com.dralavia.rennorio.model.RennorioDeliveryOptionsRequest
import com.dralavia.rennorio.model.RennorioDeliveryOptionsResponse
import com.dralavia.rennorio.model.RennorioDocument
import com.dralavia.rennorio.model.RennorioExplore
import com.dralavia.rennorio.model.RennorioExploreSection
import com.dralavia.rennorio.model.RennorioExploreSectionItem
import com.dralavia.rennorio.model.RennorioExploreSectionItemPaging
import com.dralavia.rennorio.model.RennorioGetPaymentMethodsRequest
import com.dralavia.rennorio.model.RennorioInitiatePayment
import com.dralavia.rennorio.model.RennorioItem
import com.dralavia.rennorio.model.RennorioLoyaltyCard
import com.dralavia.rennorio.model.RennorioMinAppVersion
import com.dralavia.rennorio.model.RennorioPaymentItem
import com.dralavia.rennorio.model.RennorioPaymentMethods
import com.dralavia.rennorio.model.RennorioPaymentPreviewRequest
import com.dralavia.rennorio.model.RennorioPaymentPreviewResponse
import com.dralavia.rennorio.model.RennorioPurchaseHistory
import com.dralavia.rennorio.model.RennorioPurchaseHistoryReceipt
import com.dralavia.rennorio.model.RennorioRemoveWishlistItem
import com.dralavia.rennorio.model.RennorioRequestUserVerification
import com.dralavia.rennorio.model.RennorioSearchSuggestionsRequest
import com.dralavia.rennorio.model.RennorioSearchSuggestionsResponse
import com.dralavia.rennorio.model.RennorioStore
import com.dralavia.rennorio.model.RennorioSubmitAdditionalPaymentDetails
import com.dralavia.rennorio.model.RennorioToggleBasketItem
import com.dralavia.rennorio.model.RennorioTransferBasketToStoreRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserResponse
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoRequest
import com.dralavia.rennorio.model.RennorioTransferableBasketInfoResponse
import com.dralavia.rennorio.model.RennorioTransferableItem
import com.dralavia.rennorio.model.RennorioUpdateBasketRequest
import com.dralavia.rennorio.model.RennorioUpdateUser
import com.dralavia.rennorio.model.RennorioUpdateUserRsp
import com.dralavia.rennorio.model.RennorioUserRsp
import com.dralavia.rennorio.model.RennorioWishlist
import com.squareup.moshi.Types
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.createLoggingInterceptor
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import welnorex.AppHeaderInterceptor
import welnorex.AppInfo
import java.util.concurrent.TimeUnit

/**
 * Sent as the "code" query value, both inside the map from getAuthHeaders and as the first
 * argument of most user, basket, wishlist and suggestion calls.
 */
const val SLAPIFD_DEV_NAME = "slapifd-prd"
/**
 * Brand value sent by getAuthHeaders and placed in most of the request bodies built below.
 */
const val SLAPIFD_BRAND = "hm"
/**
 * Sent as ClientId by getAuthHeaders and as the clientId field of request bodies; the user and
 * suggestion calls pass it directly.
 */
const val SLAPIFD_CLIENTID = "<CLIENT_ID>"

/**
 * Data-access layer over the RENNORIO Retrofit interfaces.
 *
 * The providers must be set before use; until then they return null and the calls that need them
 * throw.
 */
class DralaViaApiService(
    private val dralaViaClientConfiguration: DralaViaClientConfiguration,
    private val configProvider: AuthComponent,
    private val appInfo: AppInfo,
    private val useStaging: Boolean
) {

    // ── Configuration (set by the application during bootstrap) ─────────────

    /** Supplies the current country code. */
    var fallbackTokenProvider: suspend () -> String? = { null }

    /** Supplies the current store code. */
    var tokenProvider: suspend () -> String? = { null }

    /** Supplies the current user auth token. */
    var userTokenProvider: suspend () -> String? = { null }

    /** Reads `document` from a [RennorioDocument]. */
    val documentIdSelector: (RennorioDocument<*>) -> Any? = RennorioDocument<*>::document

    /** Reads the items of an [RennorioExploreSection]. */
    val exploreItemsSelector: (RennorioExploreSection) -> List<RennorioExploreSectionItem>? = { it.items }

    /**
     * Built once, when retrofit is first used. Application interceptors run in the order they are
     * added, so AppHeaderInterceptor sees the request first, the access-token interceptor next,
     * and the logging interceptor last, which means the log shows the request with the headers the
     * earlier interceptors added.
     */
    private val merchantInfoApi: OkHttpClient by lazy {
        val logging = createLoggingInterceptor("RennoRio")
        // One AccessTokenInterceptor instance serves both as an interceptor and, through
        // authenticator, as the object OkHttp asks for new credentials after a 401 reply, so both
        // paths share one AccessTokenRepository.
        val auth = AccessTokenInterceptor(
            AccessTokenRepository(dralaViaClientConfiguration, configProvider::accessTokenApi)
        )
        val builder = OkHttpClient.Builder().apply {
            addInterceptor(AppHeaderInterceptor(appInfo))
            addInterceptor(auth)
            // staging builds get their own timeouts
            if (useStaging) {
                // Without useStaging the builder keeps OkHttp's defaults of 10 seconds for
                // connect, read and write, with no overall call timeout.
                callTimeout(60, TimeUnit.SECONDS)
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
            }
            authenticator(auth)
            addInterceptor(logging)
        }

        builder.build()
    }

    /**
     * Created on first access to any service field, and it reads baseUrl from
     * dralaViaClientConfiguration only at that moment, so later changes to that value do not reach
     * this instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().apply {
            baseUrl(dralaViaClientConfiguration.baseUrl)
            client(merchantInfoApi)
            // Success bodies are decoded by this Moshi instance; apiError decodes error bodies
            // with its own adapter, taken from a separate MoshiFactory.create() call.
            addConverterFactory(MoshiConverterFactory.create(MoshiFactory.create()))
        }.build()
    }

    /**
     * Each service field below is built by retrofit.create on first access and reused after that,
     * so every service shares the one OkHttp client and its interceptors.
     */
    private val appVersionRetrofitService: MinAppVersionApi by lazy {
        retrofit.create(MinAppVersionApi::class.java)
    }

    private val barCodeApi: BarCodeApi by lazy {
        retrofit.create(BarCodeApi::class.java)
    }

    private val userApi: UserApi by lazy {
        retrofit.create(UserApi::class.java)
    }

    /**
     * Public, and also what createBasketService returns, so code outside this class gets this same
     * instance.
     */
    val basketApi: BasketApi by lazy {
        retrofit.create(BasketApi::class.java)
    }

    private val transderDataApi: TransferDataApi by lazy {
        retrofit.create(TransferDataApi::class.java)
    }

    private val storeApi: StoreApi by lazy {
        retrofit.create(StoreApi::class.java)
    }

    private val itemApi: ItemApi by lazy {
        retrofit.create(ItemApi::class.java)
    }

    private val exploreApi: ExploreApi by lazy {
        retrofit.create(ExploreApi::class.java)
    }

    private val wishlistApi: WishlistApi by lazy {
        retrofit.create(WishlistApi::class.java)
    }

    private val paymentApi: PaymentApi by lazy {
        retrofit.create(PaymentApi::class.java)
    }

    /**
     * Public like basketApi; the checkout methods below call it directly.
     */
    val checkoutApi: CheckoutApi by lazy {
        retrofit.create(CheckoutApi::class.java)
    }

    /**
     * The purchase history service; only the two purchase history methods at the end use it.
     */
    private val iParcelApi: PurchaseHistoryApi by lazy {
        retrofit.create(PurchaseHistoryApi::class.java)
    }

    private val loyaltyCardApi: LoyaltyCardApi by lazy {
        retrofit.create(LoyaltyCardApi::class.java)
    }

    // Serializes basket lookup and creation
    private val basketMutex = Mutex()

    /**
     * Returns the lazy itemApi, the same instance on every call.
     */
    fun getProductsApi(): ItemApi = itemApi

    /**
     * createApiClient and getUsersApi both return the one lazy userApi, so either name reaches the
     * same service.
     */
    fun createApiClient(): UserApi = userApi

    /**
     * Returns the lazy basketApi rather than a new service, so every caller shares one instance.
     */
    fun createBasketService(): BasketApi = basketApi

    fun getUsersApi(): UserApi = userApi

    /**
     * A non-2xx status throws before the body is read; a 2xx reply gives its body.
     */
    private fun <T> Response<T>.unwrap(): T {
        // On a 2xx reply, body()!! throws NullPointerException when no body was decoded, for
        // example on a 204.
        if (!isSuccessful) throw apiError(this)
        return body()!!
    }

    /**
     * Built once and used only for error bodies. The result type is Any, so any JSON in the result
     * field decodes into Moshi's generic maps, lists or values.
     */
    private val errorEnvelopeAdapter by lazy {
        MoshiFactory.create().adapter<RennorioBaseResponseOptional<Any>>(
            Types.newParameterizedType(RennorioBaseResponseOptional::class.java, Any::class.java)
        )
    }

    /**
     * The exception for a non-2xx reply: a RennorioException carrying the status and the error
     * envelope the backend sent (its error text gives the ErrorCode), else an HttpException.
     */
    private fun apiError(response: Response<*>): Exception {
        // Parsing runs inside runCatching. A missing error body, or one that does not decode as
        // the envelope, yields null, and the caller then gets an HttpException instead of a
        // RennorioException.
        val envelope = response.errorBody()?.let { body -> runCatching { errorEnvelopeAdapter.fromJson(body.source()) }.getOrNull() }
        // Callers that catch RennorioException and look at its statusCode never see failures that
        // arrive as HttpException; those pass straight through their catch blocks.
        return if (envelope != null) RennorioException(response.code(), envelope) else HttpException(response)
    }

    /**
     * Rebuilt on each call. These are query parameters, not headers, despite the name.
     */
    fun getAuthHeaders(): Map<String, String> =
        mapOf(
            "code" to SLAPIFD_DEV_NAME,
            "ClientId" to SLAPIFD_CLIENTID,
            "Brand" to SLAPIFD_BRAND,
        )

    /**
     * The session id is the user token itself, so it fails under the same rule as getUserToken.
     */
    suspend fun getSessionId(): String = getUserToken()

    /**
     * Reads tokenProvider; a null result throws IllegalArgumentException before any request is
     * built.
     */
    suspend fun getStoreCode(): String =
        tokenProvider() ?: throw IllegalArgumentException("Store Code must be defined before calling API")

    /**
     * Same rule as getStoreCode, but for userTokenProvider; getSessionId also goes through here.
     */
    suspend fun getUserToken(): String =
        userTokenProvider() ?: throw IllegalArgumentException("UserToken must be set before calling API")

    /**
     * Throws IllegalArgumentException with this message while fallbackTokenProvider still yields
     * null.
     */
    suspend fun getCountryCode(): String =
        requireNotNull(fallbackTokenProvider()) { "Country Code must be defined before calling API" }

    /**
     * Doubles each single quote so the value stays inside a quoted filter literal, for example
     * O'Neil becomes O''Neil.
     */
    private fun escapeFilterLiteral(value: String): String = value.replace("'", "''")

    // ── Items ───────────────────────────────────────────────────────────────

    /**
     * Retrieve the current list of daily deals.
     */
    suspend fun getDailyDeals(): List<ProductIdentifier.VariantNumberIdentifier> {
        // The providers are read in the order user token, store code, country code, so the first
        // one that yields null decides which IllegalArgumentException is thrown.
        val api: ItemApi = getProductsApi()
        val headers: Map<String, String> = getAuthHeaders()
        val userToken = getUserToken()
        val storeId = getStoreCode()
        val country = getCountryCode()
        val pairs: Array<Pair<String, String>> =
            arrayOf(
                "UserToken" to userToken,
                "StoreId" to storeId,
                "Country" to country,
                "UseCompositionFormatter" to "YES",
                "NumberOfRecordsPerPage" to "50",
                "SkipNumberOfRecords" to "0"
            )
        val params: Map<String, String> = mapOf(*pairs)
        // GetDailyDeals is sent as the SimpleQuery parameter next to both query maps, asking for
        // at most 50 records starting at record 0.
        val result = api.getQueryStrings(headers, params, "GetDailyDeals")

        if (!result.isSuccessful) {
            throw apiError(result)
        }

        val body = result.body()!!
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        // Each string in the result becomes a VariantNumberIdentifier in the server's order; an
        // empty result list gives an empty list.
        return rennorioResponse.map { ProductIdentifier.VariantNumberIdentifier(it) }
    }

    /**
     * Fetches per-variant items with full attributes, given a list of variant numbers.
     *
     * @param variantNos VariantNo list to look up.
     * @param localFilter Optional local predicate to refine results after fetching.
     */
    suspend fun executeBatch(variantNos: List<String>, localFilter: ((RennorioItem) -> Boolean)?): List<RennorioItem> {
        // Returns before any provider is read or any request is sent, so missing tokens do not
        // throw for an empty list.
        if (variantNos.isEmpty()) return emptyList()

        val userToken = getUserToken()
        val storeId = getStoreCode()
        val country = getCountryCode()

        // joinToString separates with ", ", so ["111","222"] gives search.in(VariantNo, '111,
        // 222') and a page size of 2 * 10 = 20. The whole joined string is escaped, so a quote
        // inside any number is doubled.
        val pairs = arrayOf(
            "UserToken" to userToken,
            "StoreId" to storeId,
            "Country" to country,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (variantNos.size * 10).toString(),
            "Filter" to "search.in(VariantNo, '${escapeFilterLiteral(variantNos.joinToString())}')"
        )
        val params = mapOf(*pairs)

        val api = getProductsApi()
        val headers = getAuthHeaders()
        val result = api.searchItems(headers, params)
        if (!result.isSuccessful) throw apiError(result)

        val body = result.body()!!
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        // Each document is unwrapped and localFilter applied when given (null keeps every item);
        // pickLatestItemsPerGroup then reduces the list to at most one item per article number.
        return rennorioResponse.value
            .asSequence()
            .map { it.document }
            .filter { item -> localFilter?.invoke(item) ?: true }
            .pickLatestItemsPerGroup()
    }

    /** Loads the items for [articleNos] and keeps, per article number, the one with the latest season. */
    suspend fun getLatestItemsByArticleNo(articleNos: List<String>): List<RennorioItem> {
        // Unlike executeBatch, this method has no early return, so an empty list still sends a
        // request with NumberOfRecordsPerPage 0 and an empty search.in literal. No user token is
        // sent.
        val storeId = getStoreCode()
        val country = getCountryCode()

        // The page size allows 60 records per article number, so 3 article numbers ask for 180,
        // sorted newest season first.
        val params = mapOf(
            "StoreId" to storeId,
            "Country" to country,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (articleNos.size * 60).toString(),
            "Filter" to "search.in(ArticleNo, '${escapeFilterLiteral(articleNos.joinToString())}')",
            "Sort" to "Season desc, id desc"
        )

        val api = getProductsApi()
        val result = api.searchItems(getAuthHeaders(), params)
        if (!result.isSuccessful) throw apiError(result)

        val body = result.body()!!
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        // Items without an article number are dropped. The rest are grouped in first-seen order,
        // and each group keeps its first item whose season equals the highest season read as an
        // integer, where a non-numeric season counts as -1.
        return rennorioResponse.value
            .asSequence()
            .map { it.document }
            .filter { !it.articleNo.isNullOrBlank() }.asIterable()
            .groupBy { it.articleNo!! }
            .mapValues { (_, items) ->
                val maxSeason = items.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
                // Example: a group with seasons "202301", "202402", "202402" keeps the first
                // "202402" item. If no season parses, every season counts as -1, so maxByOrNull
                // picks the first item and that item is kept.
                items.firstOrNull { it.season == maxSeason || maxSeason == null }
            }
            .values
            .filterNotNull()
    }

    // Keeps one item per article: prefers discounted variants, then the one of the latest season.
    private fun Sequence<RennorioItem>.pickLatestItemsPerGroup(): List<RennorioItem> = this
        .filter { !it.articleNo.isNullOrBlank() }
        .groupBy { it.articleNo!! }
        .mapValues { (_, variants) ->
            val discounted = variants.filter { it.discountPercentage != null }
            // When no variant in the group has a discountPercentage, all variants are candidates;
            // otherwise only the discounted ones are. For example, A (season "202301", discounted)
            // and B ("202402", no discount) give A, even though B is newer.
            val candidates = discounted.ifEmpty { variants }
            // maxByOrNull keeps the first of equal maxima, and seasons that do not parse as
            // integers count as -1.
            val latestSeason = candidates.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
            // The first candidate with that season wins, so among variants sharing the latest
            // season, response order decides. The returned list follows the order in which each
            // article number first appeared.
            candidates.firstOrNull { groupItem ->
                latestSeason == null || groupItem.season == latestSeason
            }
        }
        .values
        .filterNotNull()

    /**
     * Reads only the country provider; the store code and user token are not needed for
     * categories.
     */
    suspend fun getDiscoverCategories(): RennorioCategory {
        val result = getProductsApi().getCategories(getAuthHeaders(), getCountryCode())
        if (!result.isSuccessful) throw apiError(result)

        val response = result.body()!!
        return response.result ?: throw RennorioException(result.code(), response)
    }

    suspend fun getDiscoverResults(
        categoryCode: String,
        recordsPerPage: String,
        skip: String,
        isValid: ItemValidityFunction
    ): ItemsPage {
        // categoryCode sits inside a quoted literal of the filter expression, so its quotes are
        // doubled.
        val filter = "Categories/any(category: category/Code eq '${escapeFilterLiteral(categoryCode)}')"
        // Throws IllegalArgumentException before any request is sent if the user token or
        // country provider returns null.
        val query = mapOf(
            "UserToken" to getUserToken(),
            "StoreId" to getStoreCode(),
            "Country" to getCountryCode(),
            "UseCompositionFormatter" to "YES",
            "Filter" to filter,
            "Sort" to "Season desc, id desc",
            "SkipNumberOfRecords" to skip,
            "NumberOfRecordsPerPage" to recordsPerPage,
            "IncludeCount" to "true"
        )
        // Both maps go into the query string. skip and recordsPerPage are sent exactly as given,
        // so any paging arithmetic is up to the caller.
        val result = getProductsApi().discoverItems(getAuthHeaders(), query)
        if (!result.isSuccessful) throw apiError(result)

        val response = result.body()!!
        val itemsResponse = response.result
            ?: throw RennorioException(result.code(), response)
        // The isValid check and the grouping apply to this page only, so the same article number
        // can turn up again on another page.
        val uniqueValidItems = itemsResponse.value.asSequence()
            .map { it.document }
            .filter(isValid)
            .pickLatestItemsPerGroup()

        // When sent, totalCount is the server's figure and is not reduced by the filtering and
        // grouping done here, so it can exceed the number of items returned; the kept-item count
        // is used only when it is null.
        return ItemsPage(
            uniqueValidItems,
            itemsResponse.totalCount ?: uniqueValidItems.size
        )
    }

    /**
     * Discovers products matching a full-text search term.
     *
     * @param searchTerm  Free-text search term.
     * @param pageSize    Items per page.
     * @param startFrom   Number of records to skip.
     * @param predicate   Applied to each discovered item.
     */
    suspend fun discoverProducts(
        searchTerm: String,
        pageSize: String = "500",
        startFrom: String = "0",
        predicate: ItemValidityFunction = ::isValid
    ): ItemsPage {
        // Single quotes in the term are doubled so it stays inside the quoted query literal, e.g.
        // kid's becomes 'kid''s'. Throws IllegalArgumentException before any request if the user
        // or fallback token provider returns null.
        val filter = mapOf(
            "UserToken" to getUserToken(),
            "StoreId" to getStoreCode(),
            "Country" to getCountryCode(),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to startFrom,
            "NumberOfRecordsPerPage" to pageSize,
            "Filter" to "search.ismatchscoring('${searchTerm.replace("'", "''")}'," +
                    "'Title, Description, ArticleNo, VariantNo, ColorName')",
            "Sort" to "search.score() desc,Season desc,id desc",
            "IncludeCount" to "true"
        )
        // The sort ranks by match score, then newest season, then id, so among candidates that
        // share the latest season, pickLatestItemsPerGroup keeps the one with the best score.
        val responseWrapper = getProductsApi().discoverItemPage(getAuthHeaders(), filter)
        if (!responseWrapper.isSuccessful) throw apiError(responseWrapper)
        val body = responseWrapper.body()!!
        val response = body.result ?: throw RennorioException(responseWrapper.code(), body)
        // Keep only the latest item per group.
        val items = response.value.asSequence()
            .map { it.document }
            .filter(predicate)
            .pickLatestItemsPerGroup()
        // Same count rule as getDiscoverResults: the server's totalCount if present, otherwise the
        // number of items kept.
        return ItemsPage(items = items, totalCount = response.totalCount ?: items.size)
    }

    suspend fun getProductColorsAndSizes(
        productNo: String,
        season: String
    ): List<RennorioItem> {
        val storeCode = getStoreCode()
        val country = getCountryCode()
        // Both values are escaped, so productNo "123" and season "202401" give
        // search.in(ProductNo, '123') and search.in(Season, '202401'). Up to 1000 records are
        // requested, sorted by VariantNo descending.
        val filter = "search.in(ProductNo, '" + escapeFilterLiteral(productNo) + "') and search.in(Season, '" + escapeFilterLiteral(season) + "')"
        val pairs = mapOf(
            Pair("StoreId", storeCode),
            Pair("Country", country),
            Pair("SkipNumberOfRecords", "0"),
            Pair("NumberOfRecordsPerPage", "1000"),
            Pair("Filter", filter),
            Pair("Sort", "VariantNo desc"),
            Pair("UseCompositionFormatter", "YES")
        )
        val response = itemApi.searchItems(getAuthHeaders(), pairs)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        val rawItems = body.result
                ?: throw RennorioException(response.code(), body)
        // distinct() drops items that are equal under RennorioItem's equals and keeps the first of
        // each in server order. No grouping by article number happens here, so every color and
        // size variant survives.
        return rawItems.value.asSequence().map { it.document }.distinct().toList()
    }

    suspend fun getNewArrivals(): List<ProductIdentifier.ArticleNumberIdentifier> {
        // GetRecentItems is sent as SimpleQuery, asking for the first 50 records.
        val response = getProductsApi().getNewArrivals(
            getAuthHeaders(),
            mapOf(
                "UserToken" to getUserToken(),
                "StoreId" to getStoreCode(),
                "Country" to getCountryCode(),
                "UseCompositionFormatter" to "YES",
                "NumberOfRecordsPerPage" to "50",
                "SkipNumberOfRecords" to "0",
            ),
            "GetRecentItems",
        )
        // A non-2xx status throws before the body is read. A 2xx reply without data throws
        // RennorioException carrying the status code and body.
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body()!!
        val data = body.result ?: throw RennorioException(response.code(), body)
        // Only articleNo is kept from each recent item, in the order the server lists them.
        return data.REVERecentItemsList.map {
            ProductIdentifier.ArticleNumberIdentifier(it.articleNo)
        }
    }

    /**
     * Suggestions go out as a POST body holding client id, brand, country and term, with the code
     * value as a query parameter; neither the store code nor the user token is read.
     */
    suspend fun getSearchSuggestions(searchTerm: String): RennorioSearchSuggestionsResponse {
        val service = getProductsApi()
        val request = RennorioSearchSuggestionsRequest(
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getCountryCode(),
            searchTerm
        )

        val response = service.postSearchSuggestions(SLAPIFD_DEV_NAME, request)

        if (!response.isSuccessful) {
            throw apiError(response)
        }

        val body = response.body()!!
        // Failures come in two levels. A non-success HTTP response throws apiError, while a
        // successful response with a null result throws RennorioException carrying the HTTP code.
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun scan(
        barcode: String,
        tagType: String?,
        tagInformation: String?
    ): RennorioItem? {
        val barcodeService = barCodeApi
        val headers = getAuthHeaders()
        // The providers are read in the order session, store code, country code. The store code is
        // passed in the argument held as customerId.
        val sessionId = getSessionId()
        val customerId = getStoreCode()
        val cc = getCountryCode()

        val response = barcodeService.scanBarCode(
            headers,
            sessionId,
            customerId,
            cc,
            barcode,
            tagType,
            tagInformation
        ).unwrap()

        // The result is returned as it is, so a 2xx reply without an item gives null instead of an
        // exception, unlike most methods here.
        return response.result
    }

    // ── Stores, explore, app ────────────────────────────────────────────────

    suspend fun fetchStores(stores: List<String>): List<RennorioStore> {
        val service = storeApi
        val headers = getAuthHeaders()
        // Country codes are sent as one comma-joined string, for example ["SE","DE"] becomes
        // "SE,DE".
        val response = service.getStores(headers, stores.joinToString(","), null, "YES")

        if (!response.isSuccessful) {
            throw apiError(response)
        }

        val body = response.body()!!
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun dynamicExplore(): RennorioExplore {
        // Sends the session, store code and country code; unwrap throws apiError on a non-2xx
        // status.
        val res = exploreApi.getExploreView(
            getAuthHeaders(),
            getSessionId(),
            getStoreCode(),
            getCountryCode()
        )
        val explore = res.unwrap().result
        // Builds a lazy sequence over the sections; the sequence is never consumed.
        explore.sections.asSequence().mapNotNull { it }
        return explore
    }

    suspend fun dynamicExploreSectionPaging(exploreViewId: String, sectionId: String, offset: String, limit: String): RennorioExploreSectionItemPaging {
        // In this call the country code comes before the store code, the reverse of
        // dynamicExplore; offset and limit are passed through as strings.
        return exploreApi.getExploreSection(
            exploreViewId,
            sectionId,
            getAuthHeaders(),
            getSessionId(),
            getCountryCode(),
            getStoreCode(),
            offset,
            limit
        ).unwrap().result
    }

    /** Returns the min app version */
    suspend fun minAppVersion(appId: String): Int {
        val json = appVersionRetrofitService
        // Get headers
        val headers: Map<String, String> = getAuthHeaders()
        // The platform is always sent as "android"; only minimumAppVersion is taken from the
        // result.
        val result = json.getMinAppVersion(
            headers,
            appId,
            "android",
        )
        if (!result.isSuccessful) throw apiError(result)
        // The cast checks only the raw RennorioBaseResponse type, and a null body fails the cast.
        val body = result.body() as RennorioBaseResponse<RennorioMinAppVersion>
        val appVer = body.result ?: throw RennorioException(result.code(), body)
        return appVer.minimumAppVersion
    }

    suspend fun getStampCard(card: String): RennorioLoyaltyCard {
        val service = loyaltyCardApi
        // The card type comes from the caller; the store code and user token come from the
        // providers.
        val response = service.getStampCard(
            clientConfigMap = getAuthHeaders(),
            storeId = getStoreCode(),
            userToken = getUserToken(),
            cardType = card,
        )
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        return body.result ?: throw RennorioException(response.code(), body)
    }

    // ── User ────────────────────────────────────────────────────────────────

    suspend fun getUser(userID: String): RennorioUserRsp {
        val service = getUsersApi()

        // Only the constants and userID are passed and no provider is read, so this works before
        // the providers are set.
        val response = service.getUser(SLAPIFD_DEV_NAME, SLAPIFD_CLIENTID, SLAPIFD_BRAND, userID)

        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun requestSignInLink(email: String) {
        // Only the status is checked. The body's result is not read, so a 2xx reply without a
        // result still counts as success.
        createApiClient()
            .verifiedLogin(SLAPIFD_DEV_NAME, SLAPIFD_CLIENTID, SLAPIFD_BRAND, email)
            .unwrap()
    }

    suspend fun requestStudentStatus(email: String): String {
        val response = createApiClient()
            .getStudentStatus(SLAPIFD_DEV_NAME, SLAPIFD_CLIENTID, SLAPIFD_BRAND, email)
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<String>
        // A success without data is still a failure here: the thrown RennorioException carries the HTTP
        // code and the body.
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun createAnonymousUser(): String {
        // Reads no provider, so an anonymous user can be created before any token is set; the
        // body's result string is returned.
        return createApiClient()
            .createAnonymousUser(
                SLAPIFD_DEV_NAME,
                RennorioCreateAnonymousUser(SLAPIFD_CLIENTID, SLAPIFD_BRAND),
            )
            .unwrap()
            .result
    }

    suspend fun requestUserVerification(
        userToken: String,
        email: String,
        name: String?,
        termsAccepted: Boolean?,
        isStudent: Boolean,
    ) {
        // The token comes from the argument, not from userTokenProvider, and the reply body is
        // discarded after the status check.
        createApiClient()
            .requestUserVerification(
                SLAPIFD_DEV_NAME,
                RennorioRequestUserVerification(
                    SLAPIFD_BRAND,
                    SLAPIFD_CLIENTID,
                    userToken,
                    email,
                    name,
                    termsAccepted,
                    isStudent,
                ),
            )
            .unwrap()
    }

    /**
     * Send a request to obtain personal data.
     *
     * @throws RennorioException if the response holds no data
     */
    suspend fun requestUserData(): Boolean {
        // getSessionId is read while the request is built, so a missing user token throws before
        // anything is sent.
        val response = createApiClient()
            .sendPersonalDataEmail(SLAPIFD_DEV_NAME, SLAPIFD_CLIENTID, SLAPIFD_BRAND, getSessionId())
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<Boolean>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun updateUser(id: String, email: String?, name: String?, isStudent: Boolean?, isTermsAccepted: Boolean?): RennorioUpdateUserRsp {
        // The current session token and the id passed in both go into one RennorioUpdateUser body,
        // positioned after client id and brand.
        val res = createApiClient().updateUser(SLAPIFD_DEV_NAME, RennorioUpdateUser(SLAPIFD_CLIENTID, SLAPIFD_BRAND, getSessionId(), id, email, name, isStudent, isTermsAccepted))
        // Non-2xx responses throw here. A 2xx response with a null result throws RennorioException
        // below, carrying the HTTP code and the body.
        if (!res.isSuccessful) throw apiError(res)
        val body = res.body() as RennorioBaseResponse<RennorioUpdateUserRsp>
        return body.result ?: throw RennorioException(res.code(), body)
    }

    suspend fun verifyUser(session: String): RennorioUserRsp {
        // The caller's session replaces the provider's token, and only the code value, the session
        // and the brand are sent.
        val response = createApiClient()
            .verifyUser(SLAPIFD_DEV_NAME, session, SLAPIFD_BRAND)
        return response.unwrap().result
    }

    /**
     * logoutUser calls the logoutUser endpoint on the user api service
     * for the current session.
     */
    suspend fun logoutUser(): String {
        val json = createApiClient()
        // Logs out whatever session the user token provider currently gives; the result string is
        // returned only when present.
        val result = json.logoutUser(
            SLAPIFD_DEV_NAME,
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
        )
        if (!result.isSuccessful) throw apiError(result)
        val body = result.body() as RennorioBaseResponse<String>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * This does not use callRennoRio because it also checks the response status before accepting the
     * result.
     */
    suspend fun deleteUser(id: String): String {
        // Sends the getAuthHeaders map and the id, without the session token.
        val result = createApiClient().deleteUser(
            getAuthHeaders(),
            id
        )

        if (!result.isSuccessful) {
            throw apiError(result)
        }

        val response = result.body() as RennorioBaseResponse<String>

        // The result only counts when the status is OK
        val validResult = if (response.status.equals("OK", ignoreCase = true)) response.result else null

        // Example: status "ok" with result "x" returns "x", while status "ERROR" throws
        // RennorioException with the HTTP code even when a result is present.
        return validResult
            ?: throw RennorioException(result.code(), response)
    }

    /**
     * Shared path for methods that build their request inside apiCall. Provider reads in that
     * lambda run here, so a missing token throws IllegalArgumentException before any request. The
     * cast checks only the raw type, and a null body fails it.
     */
    private suspend inline fun <reified T> callRennoRio(
        apiCall: suspend () -> Response<RennorioBaseResponse<T>>
    ): T {
        val result = apiCall()

        if (!result.isSuccessful) {
            throw apiError(result)
        }

        val response = result.body() as RennorioBaseResponse<T>

        return response.result
            ?: throw RennorioException(result.code(), response)
    }

    // ==================== USER MANAGEMENT ====================

    suspend fun transferDataToUser(
        destinationUserToken: String,
        basketId: String?
    ) = callRennoRio<RennorioTransferDataToUserResponse> {
        // The current session token is the source, and the destination token and optional basket
        // id come from the caller.
        transderDataApi.transferData(
            SLAPIFD_DEV_NAME,
            RennorioTransferDataToUserRequest(
                SLAPIFD_CLIENTID,
                SLAPIFD_BRAND,
                getStoreCode(),
                getCountryCode(),
                getSessionId(),
                destinationUserToken,
                basketId
            )
        )
    }

    // ==================== BASKET ====================

    suspend fun getBasket(basketId: String?): RennorioBasket =
        getBasket(getStoreCode(), basketId)

    /**
     * Takes storeId explicitly, so getOrCreateBasket can look up the basket of a store other than
     * the current one; the session token identifies the user.
     */
    suspend fun getBasket(storeId: String, basketId: String?): RennorioBasket {
        val response = basketApi.getBasket(
            clientConfigMap = getAuthHeaders(),
            userToken = getSessionId(),
            storeId = storeId,
            basketId = basketId,
        )
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<RennorioBasket>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    /**
     * Get an existing basket for a specific store, or create one if it doesn't exist.
     * - If a basket exists for the store, returns it immediately.
     * - If no basket exists for the store, hands over to [createBasket].
     */
    suspend fun getOrCreateBasket(
        storeId: String,
        isTransferable: Boolean = true
    ): RennorioBasket = basketMutex.withLock {
        // Try to get an existing basket for this store
        try {
            // The lookup and the create both run under basketMutex, so a second caller waits and
            // then finds the basket the first one created instead of creating another.
            getBasket(storeId, null)
        } catch (e: RennorioException) {
            // Any other RennorioException is rethrown, including a 2xx reply without a result. A
            // 404 whose error body apiError could not parse arrives as HttpException and is not
            // caught here.
            if (e.statusCode != 404) throw e
            // 404 — no basket exists for this store
            createBasket(storeId, isTransferable)
        }
    }

    /**
     * Get or create the basket for the current store.
     */
    suspend fun getOrCreateBasket(isTransferable: Boolean = true): RennorioBasket =
        getOrCreateBasket(getStoreCode(), isTransferable)

    suspend fun createBasket(
        storeId: String?,
        isTransferable: Boolean,
        shoppingMode: String = "InStore",
    ): RennorioBasket {
        // Arguments are evaluated in order, so getSessionId is read before the storeId fallback;
        // shoppingMode defaults to InStore.
        val response = createBasketService()
            .createBasket(
                SLAPIFD_DEV_NAME,
                RennorioCreateBasket(
                    SLAPIFD_CLIENTID,
                    SLAPIFD_BRAND,
                    isTransferable,
                    getSessionId(),
                    // falls back to the stored store code when no store is given
                    storeId ?: getStoreCode(),
                    shoppingMode,
                ),
            )
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<RennorioBasket>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    /** Update the basket */
    suspend fun putBasket(basketId: String, shoppingMode: String): RennorioBasket {
        val json = createBasketService()
        // A 404 becomes the RennorioException that putOrCreateBasket catches only when apiError
        // can parse the error body.
        val result = json.updateBasket(
            SLAPIFD_DEV_NAME,
            RennorioUpdateBasketRequest(
                clientId = SLAPIFD_CLIENTID,
                brand = SLAPIFD_BRAND,
                userToken = getSessionId(),
                basketId = basketId,
                shoppingMode = shoppingMode,
            ),
        )
        if (!result.isSuccessful) throw apiError(result)
        val body = result.body() as RennorioBaseResponse<RennorioBasket>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * PUT basket first; if the basket is not found (404), falls back to [createBasket]
     * for the current store with the same shopping mode.
     */
    suspend fun putOrCreateBasket(basketId: String, shoppingMode: String): RennorioBasket {
        return try {
            putBasket(basketId, shoppingMode)
        } catch (e: RennorioException) {
            // Only a RennorioException carrying 404 leads to creating the basket; any other status
            // code is rethrown unchanged, and other exception types are not caught here.
            if (e.statusCode != 404) throw e
            // The replacement basket is created with isTransferable false and outside basketMutex,
            // for whatever store code the provider gives at this point.
            val storeId = getStoreCode()
            createBasket(storeId, false, shoppingMode)
        }
    }

    /**
     * Returns the Boolean result through callRennoRio; a 2xx reply without a result throws
     * RennorioException.
     */
    suspend fun deleteBasket(
        basketId: String
    ) = callRennoRio<Boolean> {
        // Unlike the other basket calls, this one sends auth headers instead of the app key.
        basketApi.deleteBasket(
            getAuthHeaders(),
            getSessionId(),
            basketId
        )
    }

    /**
     * storeId comes from the caller rather than the provider; gtin and the tag fields default to
     * null.
     */
    suspend fun createBasketItem(
        storeId: String,
        variantNo: String,
        season: String,
        gtin: String? = null,
        tagType: String? = null,
        tagInformation: String? = null
    ): RennorioBasket {
        // The basket service is created anew on every call rather than held lazily.
        val basketService = createBasketService()

        // The arguments are positional and mostly Strings, so swapping two of them still compiles.
        // Keep the order in step with the RennorioCreateBasketItem constructor.
        val request = RennorioCreateBasketItem(
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            storeId,
            getSessionId(),
            variantNo,
            season,
            getCountryCode(),
            gtin,
            tagType,
            tagInformation
        )

        // The reply is the whole updated basket, not just the added item.
        val response = basketService.addBasketItem(SLAPIFD_DEV_NAME, request)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body() as RennorioBaseResponse<RennorioBasket>
        // A successful call without a result still counts as a failure
        return body.result ?: throw RennorioException(response.code(), body)
    }

    /**
     * Rows are addressed by their integer itemRowPosition rather than by an id, and the updated
     * basket is returned.
     */
    suspend fun toggleBasketItem(
        storeId: String,
        itemRowPosition: Int,
        isPaused: Boolean
    ) = callRennoRio<RennorioBasket> {
        basketApi.toggleBasketItem(
            SLAPIFD_DEV_NAME,
            RennorioToggleBasketItem(
                SLAPIFD_CLIENTID,
                SLAPIFD_BRAND,
                storeId,
                getSessionId(),
                itemRowPosition,
                isPaused
            )
        )
    }

    suspend fun deleteBasketItem(
        storeId: String,
        itemRowPosition: Int
    ) = callRennoRio<RennorioBasket> {
        basketApi.deleteBasketItem(
            SLAPIFD_DEV_NAME,
            RennorioDeleteBasketItem(
                SLAPIFD_CLIENTID,
                SLAPIFD_BRAND,
                storeId,
                getSessionId(),
                itemRowPosition
            )
        )
    }

    /**
     * Sends the session token, the basket id and the target store; the returned basket comes
     * through callRennoRio's null check.
     */
    suspend fun transferBasketToStore(
        basketId: String,
        storeId: String
    ) = callRennoRio<RennorioBasket> {
        basketApi.transferBasketToStore(
            SLAPIFD_DEV_NAME,
            RennorioTransferBasketToStoreRequest(
                SLAPIFD_CLIENTID,
                SLAPIFD_BRAND,
                getSessionId(),
                basketId,
                storeId
            )
        )
    }

    /**
     * getUserToken is called directly here, which gives the same value as getSessionId; only the
     * url field of the response is returned.
     */
    suspend fun getTransferableBasketInfo(basketId: String, action: String, items: List<RennorioTransferableItem>): String {
        val service = createBasketService()
        val request = RennorioTransferableBasketInfoRequest(
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            basketId,
            getUserToken(),
            action,
            items
        )
        val response = service.initiateBasketTransfer(SLAPIFD_DEV_NAME, request)

        if (!response.isSuccessful) {
            throw apiError(response)
        }

        val body = response.body()!!
        val result: RennorioTransferableBasketInfoResponse = body.result ?: throw RennorioException(response.code(), body)
        return result.url
    }

    /**
     * Moves provided basket to current device.
     *
     * @throws RennorioException if the response holds no data
     */
    suspend fun claimBasket(basketId: String): RennorioClaimBasketResponse {
        // The current session token goes into the claim request together with the basket id.
        val response = createBasketService()
            .finalizeBasketTransfer(
                SLAPIFD_DEV_NAME,
                RennorioClaimBasketRequest(
                    SLAPIFD_CLIENTID,
                    SLAPIFD_BRAND,
                    getSessionId(),
                    basketId,
                ),
            )
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<RennorioClaimBasketResponse>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    // ==================== WISHLIST ====================

    /** Returns the wishlist */
    suspend fun getWishlist(): RennorioWishlist {
        val json = wishlistApi
        // Unlike most calls, the code value, client id and brand go as separate query parameters
        // instead of the getAuthHeaders map.
        val result = json.getWishlist(
            SLAPIFD_DEV_NAME,
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
            getStoreCode(),
            getCountryCode(),
        )
        if (!result.isSuccessful) throw apiError(result)
        // The generic argument is erased at runtime, so only the RennorioBaseResponse type itself is
        // checked here.
        val body = result.body() as RennorioBaseResponse<RennorioWishlist>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * The store code is read straight from tokenProvider, so a null store code goes into the
     * request as null instead of throwing as getStoreCode would; the session and country providers
     * still throw on null.
     */
    suspend fun createWishlistItem(
        articleNo: String,
        season: String
    ): RennorioWishlist {
        val wishlistService = wishlistApi

        // The arguments are positional, so their order must match the RennorioAddWishlistItem
        // constructor.
        val request = RennorioAddWishlistItem(
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
            articleNo,
            season,
            getCountryCode(),
            tokenProvider()
        )
        val response = wishlistService.addWishlistItem(SLAPIFD_DEV_NAME, request)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body() as RennorioBaseResponse<RennorioWishlist>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun deleteWishlistItem(wishListItemId: String): RennorioWishlist {
        val api = wishlistApi
        // Like createWishlistItem, this passes tokenProvider() directly, so a null store code is
        // sent rather than rejected.
        val res = api.removeWishlistItem(SLAPIFD_DEV_NAME, RennorioRemoveWishlistItem(SLAPIFD_CLIENTID, SLAPIFD_BRAND, getSessionId(), wishListItemId, getCountryCode(), tokenProvider()))
        if (!res.isSuccessful) throw apiError(res)
        val body = res.body() as RennorioBaseResponse<RennorioWishlist>
        return body.result ?: throw RennorioException(res.code(), body)
    }

    // ==================== CHECKOUT AND PAYMENT ====================

    suspend fun getCheckoutMiscItemsList(): List<RennorioCheckoutMiscItemsListResponse> {
        // Needs only the store code; the result is a list.
        val response = checkoutApi.listMiscItems(
            clientConfigMap = getAuthHeaders(),
            storeId = getStoreCode(),
        )
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<List<RennorioCheckoutMiscItemsListResponse>>
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    /**
     * countryCode is the delivery address's country and comes from the caller; getCountryCode is
     * not read here.
     */
    suspend fun getDeliveryOptions(
        basketId: String,
        deliverySessionId: String?,
        name: String,
        email: String,
        phone: String,
        addressLine1: String,
        postalCode: String,
        city: String,
        countryCode: String,
    ): RennorioDeliveryOptionsResponse {
        // The request's userToken field takes the session ID from getSessionId(). clientId and
        // brand repeat the values that getAuthHeaders also sends.
        val response = checkoutApi.getDeliveryOptions(
            getAuthHeaders(),
            RennorioDeliveryOptionsRequest(
                clientId = SLAPIFD_CLIENTID,
                brand = SLAPIFD_BRAND,
                userToken = getSessionId(),
                storeId = getStoreCode(),
                basketId = basketId,
                deliverySessionId = deliverySessionId,
                email = email,
                phone = phone,
                address = RennorioDeliveryOptionsAddress(
                    name = name,
                    addressLine1 = addressLine1,
                    postalCode = postalCode,
                    city = city,
                    countryCode = countryCode,
                ),
            ),
        )
        if (!response.isSuccessful) throw apiError(response)
        val body = response.body() as RennorioBaseResponse<RennorioDeliveryOptionsResponse>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun getPaymentMethods(
        basketId: String,
        deliverySessionId: String?,
        name: String?,
        email: String,
        items: Map<String, Number>,
    ): RennorioPaymentMethods {
        // Entries follow the map's iteration order, and each quantity is truncated by toInt(), so
        // 3.9 becomes 3.
        val paymentItems = items.map { (itemNo, qty) -> RennorioPaymentItem(itemNo, qty.toInt()) }
        val responseWrapper = checkoutApi.getPaymentMethods(
            getAuthHeaders(),
            RennorioGetPaymentMethodsRequest(
            clientId = SLAPIFD_CLIENTID,
            brand = SLAPIFD_BRAND,
            userToken = getSessionId(),
            storeId = getStoreCode(),
            basketId = basketId,
            deliverySessionId = deliverySessionId,
            name = name,
            email = email,
            items = paymentItems
        )
        )
        if (!responseWrapper.isSuccessful) throw apiError(responseWrapper)
        val body = responseWrapper.body()!!
        return body.result ?: throw RennorioException(responseWrapper.code(), body)
    }

    suspend fun previewPayment(
        items: Map<String, Number>,
        name: String,
        email: String,
        basketId: String,
        deliverySessionId: String?
    ): RennorioPaymentPreviewResponse {
        val paymentItems = mutableListOf<RennorioPaymentItem>()
        // Iteration keeps the caller's insertion order for the payment items. toInt() truncates
        // fractional quantities, e.g. 2.7 becomes 2.
        for ((code, quantities) in items) {
            paymentItems.add(RennorioPaymentItem(code, quantities.toInt()))
        }
        // The request is built from positional arguments, with name and email placed before client
        // id and brand.
        val response = checkoutApi.getPaymentPreview(getAuthHeaders(), RennorioPaymentPreviewRequest(
        name,
        email,
        SLAPIFD_CLIENTID,
        SLAPIFD_BRAND,
        getSessionId(),
        getStoreCode(),
        basketId,
        deliverySessionId,
        paymentItems
    ))
        // A non-2xx status throws apiError. A 2xx reply whose result is null throws
        // RennorioException with the status code and body.
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    /** Starts a payment with the given payment parameters and return url */
    suspend fun initiatePayment(paymentParams: Map<*, *>, returnUrl: String, storePaymentMethod: Boolean): Map<*, *> {
        val json = paymentApi
        // Get headers
        val headers: Map<String, String> = getAuthHeaders()
        // paymentParams is passed unchanged as PaymentMethod, and the result map is returned
        // without being checked.
        val result = json.initiatePayment(
            headers,
            RennorioInitiatePayment(
                ClientId = SLAPIFD_CLIENTID,
                Brand = SLAPIFD_BRAND,
                UserToken = getSessionId(),
                StoreId = getStoreCode(),
                PaymentMethod = paymentParams,
                ReturnUrl = returnUrl,
                StorePaymentMethod = storePaymentMethod,
            ),
        )
        if (!result.isSuccessful) throw apiError(result)
        val body = result.body() as RennorioBaseResponse<Map<*, *>>
        return body.result ?: throw RennorioException(result.code(), body)
    }

    /**
     * Submits additional payment details for the current session.
     */
    suspend fun submitAdditionalPaymentDetails(paymentDetailsData: Map<*, *>): Map<*, *> {
        val paymentService = paymentApi
        val headers = getAuthHeaders()
        // Takes the session token from getSessionId; the details map is sent as given.
        val request = RennorioSubmitAdditionalPaymentDetails(
            SLAPIFD_CLIENTID,
            SLAPIFD_BRAND,
            getSessionId(),
            paymentDetailsData
        )
        val response = paymentService.submitPaymentDetails(headers, request)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body() as RennorioBaseResponse<Map<*, *>>
        return body.result ?: throw RennorioException(response.code(), body)
    }

    suspend fun getPaymentStatus(
        basketId: String
    ): String {
        // The basket's payment status comes back as a plain string result.
        val response = paymentApi.getPaymentStatus(getAuthHeaders(), getSessionId(), getStoreCode(), basketId)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        val itemCode = body.result ?: throw RennorioException(response.code(), body)
        return itemCode
    }

    // ==================== PURCHASE HISTORY ====================

    suspend fun getPurchaseHistory(
        offset: String,
        limit: String,
        fromDate: String,
        toDate: String,
        withRefunds: Boolean
    ): RennorioPurchaseHistory {
        // offset, limit and both dates are passed through as strings without checks, and
        // withRefunds is sent as GetRefunds.
        val response = iParcelApi.getPurchaseHistory(getAuthHeaders(), offset, limit, fromDate, toDate, getSessionId(), withRefunds)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }

    suspend fun getPurchaseHistoryReceipt(
        date: String,
        receiptNumber: String,
        storeId: String
    ): RennorioPurchaseHistoryReceipt {
        // storeId comes from the caller, not the provider, so a receipt from any store can be
        // requested.
        val response = iParcelApi.getReceipt(getAuthHeaders(), date, getSessionId(), storeId, receiptNumber)
        if (!response.isSuccessful) {
            throw apiError(response)
        }
        val body = response.body()!!
        val result = body.result ?: throw RennorioException(response.code(), body)
        return result
    }
}
