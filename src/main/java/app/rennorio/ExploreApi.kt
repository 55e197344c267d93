package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioExplore
import com.dralavia.rennorio.model.RennorioExploreSectionItemPaging
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ExploreApi {
    /**
     * Here userToken is lowercase and the key is Country, not CountryCode as in BarCodeApi.
     */
    @GET("explore-view")
    suspend fun getExploreView(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("userToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("Country") country: String,
    ): Response<RennorioBaseResponse<RennorioExplore>>

    /**
     * Offset and Limit are strings, so callers convert numbers themselves. For example, Offset
     * "20" with Limit "10" gives items 21 to 30.
     */
    @GET("explore-view/{exploreViewId}/section/{sectionId}")
    suspend fun getExploreSection(
        @Path("exploreViewId") exploreViewId: String,
        @Path("sectionId") sectionId: String,
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("userToken") userToken: String,
        @Query("Country") country: String,
        @Query("StoreId") storeId: String,
        @Query("Offset") offset: String,
        @Query("Limit") limit: String,
    ): Response<RennorioBaseResponse<RennorioExploreSectionItemPaging>>
}
