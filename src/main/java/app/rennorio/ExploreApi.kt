/*
 * Declares two Retrofit GETs: one loads an explore view for a user, store and country, and one
 * pages through the items of a single section.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioExplore
import com.dralavia.rennorio.model.RennorioExploreSectionItemPaging
import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

interface ExploreApi {
    /**
     * These query names are userToken and Country, unlike UserToken and CountryCode in the other
     * interfaces.
     */
    @f_2("explore-view")
    suspend fun getExploreView(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("userToken") userToken: String,
        @t_2("StoreId") storeId: String,
        @t_2("Country") country: String,
    ): a0_2<RennorioBaseResponse<RennorioExplore>>

    /**
     * The two ids fill the path placeholders. Offset and Limit travel as strings, so Offset "20"
     * and Limit "20" would ask for the second page of twenty.
     */
    @f_2("explore-view/{exploreViewId}/section/{sectionId}")
    suspend fun getExploreSection(
        @s_2("exploreViewId") exploreViewId: String,
        @s_2("sectionId") sectionId: String,
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("userToken") userToken: String,
        @t_2("Country") country: String,
        @t_2("StoreId") storeId: String,
        @t_2("Offset") offset: String,
        @t_2("Limit") limit: String,
    ): a0_2<RennorioBaseResponse<RennorioExploreSectionItemPaging>>
}
