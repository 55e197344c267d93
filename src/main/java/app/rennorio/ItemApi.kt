/*
 * Declares the item, category and suggestion endpoints, each returning the raw Retrofit Response
 * so DralaViaApiService can check the status before reading the body. The first QueryMap carries
 * the code, ClientId and Brand values from getAuthHeaders and the second the per-call search
 * parameters, and Retrofit merges both into one query string.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioCategory
import com.dralavia.rennorio.model.RennorioDiscoverResultResponse
import com.dralavia.rennorio.model.RennorioDocumentResponse
import com.dralavia.rennorio.model.RennorioItem
import com.dralavia.rennorio.model.RennorioNewArrivalsResponse
import com.dralavia.rennorio.model.RennorioSearchSuggestionsRequest
import com.dralavia.rennorio.model.RennorioSearchSuggestionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service interface for item/search/category endpoints.
 */
interface ItemApi {

    /**
     * Each hit arrives wrapped in a document, and callers read value and then document.
     */
    @GET("itemV3")
    suspend fun searchItems(
        @QueryMap clientConfigMap: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): Response<RennorioBaseResponse<RennorioDocumentResponse<RennorioItem>>>

    /**
     * Same itemV3 path, but the SimpleQuery value names the query and the result is a plain list
     * of strings, as used for daily deals.
     */
    @GET("itemV3")
    suspend fun getQueryStrings(
        @QueryMap   clientConfigMap: Map<String, String>,
        @QueryMap   itemEndPointParams: Map<String, String>,
        @Query("SimpleQuery") simpleQuery: String,
    ): Response<RennorioBaseResponse<List<String>>>

    /**
     * Same shape as getQueryStrings; only the result type differs.
     */
    @GET("itemV3")
    suspend fun getNewArrivals(
        @QueryMap   clientConfigMap: Map<String, String>,
        @QueryMap   itemEndPointParams: Map<String, String>,
        @Query("SimpleQuery") simpleQuery: String,
    ): Response<RennorioBaseResponse<RennorioNewArrivalsResponse>>

    /**
     * Takes the country as CountryCode next to the auth map.
     */
    @GET("v1/category")
    suspend fun getCategories(
        @QueryMap   clientConfigMap: Map<String, String>,
        @Query("CountryCode") countryCode: String,
    ): Response<RennorioBaseResponse<RennorioCategory>>

    /**
     * Same signature as discoverItemPage; getDiscoverResults uses this one.
     */
    @GET("itemV3")
    suspend fun discoverItems(
        @QueryMap clientConfigMap: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): Response<RennorioBaseResponse<RennorioDiscoverResultResponse<RennorioItem>>>

    /**
     * Used by discoverProducts; the reply type includes totalCount.
     */
    @GET("itemV3")
    suspend fun discoverItemPage(
        @QueryMap clientConfigMap: Map<String, String>,
        @QueryMap queryMap: Map<String, String>,
    ): Response<RennorioBaseResponse<RennorioDiscoverResultResponse<RennorioItem>>>

    /**
     * The code value goes as a query parameter and the rest as a JSON body.
     */
    @POST("suggest")
    suspend fun postSearchSuggestions(
        @Query("code") code: String,
        @Body body: RennorioSearchSuggestionsRequest,
    ): Response<RennorioBaseResponse<RennorioSearchSuggestionsResponse>>

}
