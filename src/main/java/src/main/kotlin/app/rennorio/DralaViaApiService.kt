package app.rennorio

import app.dispatch.ErrorMapper
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioItem

/**
 * High-level service that exposes typed methods for DralaVia RENNORIO calls.
 *
 * Each method builds the query parameters, invokes the appropriate Retrofit endpoint
 * and returns the typed result extracted from the nested `RennorioBaseResponse.result`.
 */
class DralaViaApiService {

    /** Supplies the user token sent with each request. */
    lateinit var userTokenProvider: suspend () -> String?

    /** Supplies the country sent with each request. */
    lateinit var countryProvider: suspend () -> String?

    /**
     * Retrieve the current list of daily deals.
     */
    suspend fun getDailyDeals(): List<DailyDeal> {
        val api: ItemApi = getProductsApi()
        val headers: Map<String, String> = getAuthHeaders()
        // A null token or country throws IllegalArgumentException before any request is sent.
        val userToken = requireNotNull(userTokenProvider())
        val storeId = getStoreCode()
        val country = requireNotNull(countryProvider())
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
        val result = api.getQueryStrings(headers, params, "GetDailyDeals")

        if (!result.isSuccessful) {
            throw ErrorMapper.toException(result)
        }

        val body = result.body()!!
        // A successful response with no result still throws, carrying the HTTP code and body.
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        return rennorioResponse.map { DailyDeal.Id(it) }
    }

    /**
     * Fetches per-variant items with full attributes, given a list of variant numbers.
     *
     * @param variantNos VariantNo list to look up.
     * @param localFilter Optional local predicate to refine results after fetching.
     */
    suspend fun executeBatch(variantNos: ArrayList<String>, localFilter: ((RennorioItem) -> Boolean)?): List<RennorioItem> {
        // An empty list returns at once, without a request or a search.in over an empty string.
        if (variantNos.isEmpty()) return emptyList()

        val userToken = requireNotNull(userTokenProvider())
        val storeId = getStoreCode()
        val country = requireNotNull(countryProvider())

        // The page holds 10 records per variant, e.g. 5 variants give 50. The filter joins the
        // numbers with ", ".
        val pairs = arrayOf(
            "UserToken" to userToken,
            "StoreId" to storeId,
            "Country" to country,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (variantNos.size * 10).toString(),
            "Filter" to "search.in(VariantNo, '${variantNos.joinToString()}')"
        )
        val params = mapOf(*pairs)

        val api = getProductsApi()
        val headers = getAuthHeaders()
        val result = api.searchItems(headers, params)
        if (!result.isSuccessful) throw ErrorMapper.toException(result)

        val body = result.body()!!
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        // The local filter runs before pickLatestItemsPerGroup, so rejected items never reach it;
        // a null filter keeps every item.
        return rennorioResponse.documents
            .asSequence()
            .map { it.document }
            .filter { item -> localFilter?.invoke(item) ?: true }
            .pickLatestItemsPerGroup()
    }

    /** Loads the items for [articleNos] and keeps, per article number, the one with the latest season. */
    suspend fun getLatestItemsByArticleNo(articleNos: List<String>): List<RennorioItem> {
        val storeId = getStoreCode()
        val country = getCountryCode()

        // The page holds 60 records per article, e.g. 3 article numbers give 180; matches beyond
        // that are not fetched.
        val params = mapOf(
            "StoreId" to storeId,
            "Country" to country,
            "UseCompositionFormatter" to "YES",
            "SkipNumberOfRecords" to "0",
            "NumberOfRecordsPerPage" to (articleNos.size * 60).toString(),
            "Filter" to "search.in(ArticleNo, '${articleNos.joinToString()}')",
            "Sort" to "Season desc, id desc"
        )

        val api = getProductsApi()
        val result = api.searchItems(getAuthHeaders(), params)
        if (!result.isSuccessful) throw ErrorMapper.toException(result)

        val body = result.body()!!
        val rennorioResponse = body.result
            ?: throw RennorioException(result.code(), body)

        return rennorioResponse.documents
            .asSequence()
            .map { it.document }
            .filter { !it.articleNo.isNullOrBlank() }.asIterable()
            .groupBy { it.articleNo!! }
            .mapValues { (_, items) ->
                val maxSeason = items.maxByOrNull { it.season.toIntOrNull() ?: -1 }?.season
                // Groups are never empty, so the first item whose season equals the highest
                // numeric season is kept; non-numeric seasons rank as -1, and ties go to the
                // earliest item in response order.
                items.firstOrNull { it.season == maxSeason || maxSeason == null }
            }
            .values
            .filterNotNull()
    }
}
