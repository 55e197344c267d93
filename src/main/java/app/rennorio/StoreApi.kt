/*
 * Declares the store list endpoint, which returns the raw Response so the status can be checked
 * first.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioStore
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit service interface for the RENNORIO Store endpoint.
 */
interface StoreApi {

    /**
     * A null storeId is left out of the query by Retrofit.
     */
    @GET("storeV2")
    suspend fun getStores(
        @QueryMap   clientConfigMap: Map<String, String>,
        @Query("Country") countryList: String,
        @Query("storeId") storeId: String?,
        @Query("FilterOnConsumer") filterOnConsumer: String,
    ): Response<RennorioBaseResponse<List<RennorioStore>>>
}
