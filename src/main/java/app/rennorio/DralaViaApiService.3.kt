package app.rennorio

import app.repository.ProductValidityPredicate
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioDiscoverResultResponse
import com.dralavia.rennorio.model.RennorioGetPaymentMethodsRequest
import com.dralavia.rennorio.model.RennorioPaymentItem
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DralaViaApiService(
    private val useStaging: Boolean,
    private val analytics: Analytics,
    private val configProvider: ConfigProvider,
    private val userTokenProvider: suspend () -> String?,
    private val tokenProvider: suspend () -> String?,
    private val fallbackTokenProvider: suspend () -> String?,
) {
    // Serializes basket lookup and creation
    private val basketMutex = Mutex()

    // ── Public API ──────────────────────────────────────────────────────────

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
        predicate: ProductValidityPredicate = ProductValidityPredicate.DEFAULT
    ): ItemsPage {
        // Single quotes in the term are doubled so it stays inside the quoted query literal, e.g.
        // kid's becomes 'kid''s'. requireNotNull throws IllegalArgumentException before any
        // request if the user or fallback token provider returns null.
        val filter = mapOf<String, Any>(
            "UserToken" to requireNotNull(userTokenProvider()),
            "StoreId" to getStoreCode(),
            "Country" to requireNotNull(fallbackTokenProvider()),
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to startFrom,
            "NumberOfRecordsPerPage" to pageSize,
            "Filter" to "search.ismatchscoring('${searchTerm.replace("'", "''")}'," +
                    "'Title, Description, ArticleNo, VariantNo, ColorName')",
            "Sort" to "search.score() desc,Season desc,id desc",
            "IncludeCount" to "true"
        )
        val responseWrapper = getProductsApi().discoverItemPage(
            headers = getAuthHeaders(),
            filter = filter
        )
        if (!responseWrapper.isSuccessful) throw responseWrapper.logAndThrow()
        val body = responseWrapper.body() as RennorioBaseResponse<RennorioDiscoverResultResponse>
        // A successful HTTP status with a null result is still an error, reported with that status
        // code.
        val response = body.result ?: throw RennorioException(responseWrapper.code(), body)
        // Keep only the latest item per group.
        val items = response.value.asSequence()
            .filter { app.rennorio.DocumentRefE }
            .map { RennorioItemPredicate(predicate).invoke(it) }
            .pickLatestItemsPerGroup()
        // When the server sends no count, this falls back to the number of items kept after
        // grouping, not to the number found.
        return ItemsPage(items = items, totalCount = response.totalCount ?: items.size)
    }

    /**
     * Get an existing basket for a specific store, or create one if it doesn't exist.
     * - If a basket exists for the store, returns it immediately.
     * - If no basket exists for the store, hands over to [createBasket].
     */
    suspend fun getOrCreateBasket(
        storeId: String,
        createIfMissing: Boolean = true
    ): RennorioBasket = basketMutex.withLock {
        // Try to get an existing basket for this store
        try {
            // The lock covers both the lookup and the creation, so two concurrent callers cannot
            // both create a basket. Kotlin's Mutex is not reentrant, so nothing called while it is
            // held may call getOrCreateBasket again, or it deadlocks.
            getBasketByStore(storeId, null)
        } catch (e: RennorioException) {
            // Only a 404 means the store has no basket yet. Any other status is rethrown instead
            // of creating a second basket.
            if (e.statusCode != 404) throw e
            // 404 — no basket exists for this store
            createBasket(storeId, createIfMissing)
        }
    }

    /**
     * Get or create the basket for the current store.
     */
    suspend fun getOrCreateBasket(createIfMissing: Boolean = true): RennorioBasket =
        getOrCreateBasket(getStoreCode(), createIfMissing)

    // ── Payment ────────────────────────────────────────────────────────────

    suspend fun getPaymentMethods(
        items: Map<String, Number>,
        officeWorkerServiceId: String,
        deliveryOption: String,
        serviceId: String,
        cartTotal: String,
    ): Any {
        // toInt() truncates fractional quantities toward zero, e.g. 2.7 becomes 2.
        val paymentItems = items.map { (itemNo, qty) -> RennorioPaymentItem(itemNo, qty.toInt()) }
        val responseWrapper = getCheckoutApi().getPaymentMethods(
            headers = getAuthHeaders(),
            request = RennorioGetPaymentMethodsRequest(
            clientId = configProvider.clientId,
            requestOriginName = configProvider.requestOriginName,
            userToken = getSessionId(),
            storeId = getStoreCode(),
            officeWorkerServiceId = officeWorkerServiceId,
            deliveryOption = deliveryOption,
            serviceId = serviceId,
            cartTotal = cartTotal,
            items = paymentItems
        )
        )
        if (!responseWrapper.isSuccessful) throw responseWrapper.logAndThrow()
        val body = responseWrapper.body() as RennorioBaseResponse<*>
        // The result is returned untyped, and callers must cast it themselves.
        return body.result ?: throw RennorioException(responseWrapper.code(), body)
    }

}
