package app.rennorio

import app.binding.ProductBindingAdapters
import app.data.ItemsPage
import app.dispatch.ApiErrors
import app.repository.ItemValidityFunction
import app.rennorio.auth.AccessTokenProvider
import app.rennorio.auth.AuthComponent
import app.rennorio.auth.TokenAuthenticator
import app.rennorio.config.MoshiFactory
import app.rennorio.config.DralaViaClientConfiguration
import welnorex.AppHeaderInterceptor
import welnorex.AppInfo
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioCategory
import com.dralavia.rennorio.model.RennorioDiscoverResultResponse
import com.dralavia.rennorio.model.RennorioItem
import java.util.Objects
import java.util.concurrent.TimeUnit

class DralaViaApiService(
    private val dralaViaClientConfiguration: DralaViaClientConfiguration,
    private val configProvider: AuthComponent?,
    private val appInfo: AppInfo?,
    private val useStaging: Boolean
) {

    /**
     * These providers return null until replaced, and getDiscoverResults needs the user token and
     * country ones set.
     */
    var userTokenProvider: (suspend () -> String?) = { null }
    var storeCodeProvider: (suspend () -> String?) = { null }
    var countryProvider: (suspend () -> String?) = { null }
    private val merchantInfoApi: jk.v_2 by lazy {
        val logging = ProductBindingAdapters.createLoggingInterceptor("RennoRio")
        val auth = TokenAuthenticator(
            AccessTokenProvider(dralaViaClientConfiguration, AccessTokenApiProperty(configProvider))
        )
        val builder = jk.v_2.a_2().apply {
            a(AppHeaderInterceptor(appInfo))
            a(auth)
            // staging builds get their own timeouts
            if (useStaging) {
                t = kk.b_2.b(TimeUnit.SECONDS)
                s = kk.b_2.b(TimeUnit.SECONDS)
                r = kk.b_2.b(TimeUnit.SECONDS)
                u = kk.b_2.b(TimeUnit.SECONDS)
            }
            g = auth
            a(logging)
        }

        jk.v_2(builder)
    }



    private val retrofit: mm.b0_2 by lazy {
        mm.b0_2.b_2().apply {
            a(dralaViaClientConfiguration.baseUrl)
            b = Objects.requireNonNull(merchantInfoApi, "client == null")
            d.add(nm.a_2(MoshiFactory.create()))
        }.b()
    }

    private val appVersionRetrofitService: MinAppVersionApi by lazy {
        retrofit.b(MinAppVersionApi::class.java)
    }

    private val barCodeApi: BarCodeApi by lazy {
        retrofit.b(BarCodeApi::class.java)
    }

    private val userApi: UserApi by lazy {
        retrofit.b(UserApi::class.java)
    }

    private val basketApi: BasketApi by lazy {
        retrofit.b(BasketApi::class.java)
    }

    private val transderDataApi: TransferDataApi by lazy {
        retrofit.b(TransferDataApi::class.java)
    }

    private val storeApi: StoreApi by lazy {
        retrofit.b(StoreApi::class.java)
    }

    private val itemApi: ItemApi by lazy {
        retrofit.b(ItemApi::class.java)
    }


    private val exploreApi: ExploreApi by lazy {
        retrofit.b(ExploreApi::class.java)
    }

    private val wishlistApi: WishlistApi by lazy {
        retrofit.b(WishlistApi::class.java)
    }

    private val paymentApi: PaymentApi by lazy {
        retrofit.b(PaymentApi::class.java)
    }

    private val checkoutApi: CheckoutApi by lazy {
        retrofit.b(CheckoutApi::class.java)
    }

    private val iParcelApi: PurchaseHistoryApi by lazy {
        retrofit.b(PurchaseHistoryApi::class.java)
    }

    private val loyaltyCardApi: LoyaltyCardApi by lazy {
        retrofit.b(LoyaltyCardApi::class.java)
    }

    private var addBasketMapper: hk.d_2 = androidx.compose.ui.platform.y_2.g()


    // Keeps one item per article: prefers discounted variants, then the one of the latest season.
    private fun pickLatestItemsPerGroup(items: Sequence<RennorioItem>): List<RennorioItem> = items
        .filter { !it.articleNo.isNullOrBlank() }
        .groupBy { it.articleNo!! }
        .mapValues { (_, variants) ->
            val discounted = variants.filter { it.discountPercentage != null }
            // A discounted variant always wins over undiscounted ones. All variants are considered
            // only when none is discounted.
            val candidates = discounted.ifEmpty { variants }
            // Seasons compare as numbers, so "12" beats "3". A missing or non-numeric season
            // counts as -1. If no candidate has a season, latestSeason is null and the first
            // candidate is kept.
            val latestSeason = candidates.maxByOrNull { it.season?.toIntOrNull() ?: -1 }?.season
            // Ties go to the earliest item, so the request's "Season desc, id desc" order decides
            // among variants of equal season.
            candidates.firstOrNull { groupItem ->
                latestSeason == null || groupItem.season == latestSeason
            }
        }
        .values
        .filterNotNull()

    suspend fun getDiscoverCategories(): RennorioCategory {
        val result = getProductsApi().getCategories(getAuthHeaders(), getCountryCode())
        if (!result.a()) throw ApiErrors.fromResponse(result)

        val response = result.b as RennorioBaseResponse
        // A successful response with a null result is still treated as an error.
        return response.result as RennorioCategory? ?: throw RennorioException(result.a.d, response)
    }

    suspend fun getDiscoverResults(
        categoryCode: String,
        recordsPerPage: String,
        skip: String,
        isValid: ItemValidityFunction
    ): ItemsPage {
        // categoryCode sits inside a quoted literal of the filter expression, so it must not
        // contain a single quote.
        val filter = "Categories/any(category: category/Code eq '$categoryCode')"
        // requireNotNull throws IllegalArgumentException before any request is sent if the user
        // token or country provider returns null.
        val query = mapOf(
            "UserToken" to requireNotNull(userTokenProvider.invoke()),
            "StoreId" to getStoreCode(),
            "Country" to requireNotNull(countryProvider.invoke()),
            "UseCompositionFormatter" to "YES",
            "Filter" to filter,
            "Sort" to "Season desc, id desc",
            "SkipNumberOfRecords" to skip,
            "NumberOfRecordsPerPage" to recordsPerPage,
            "IncludeCount" to "true"
        )
        val result = getProductsApi().getItems(getAuthHeaders(), query)
        if (!result.a()) throw ApiErrors.fromResponse(result)

        val response = result.b as RennorioBaseResponse
        val itemsResponse = response.result as RennorioDiscoverResultResponse?
            ?: throw RennorioException(result.a.d, response)
        // Validity is checked before grouping, so an invalid variant is never the one kept. The
        // page may hold fewer items than recordsPerPage.
        val uniqueValidItems = pickLatestItemsPerGroup(
            itemsResponse.value.asSequence()
                .map { it.toItem() }
                .filter(isValid)
        )

        // totalCount is the server's count, taken before grouping and validity filtering. The
        // local size is used only when the server omits it.
        return ItemsPage(
            uniqueValidItems,
            itemsResponse.totalCount ?: uniqueValidItems.size
        )
    }

}
