package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioMinAppVersion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for checking services relating minimum app version.
 */
interface MinAppVersionApi {
    /**
     * This call takes only app identity (BundleId and platform), with no user token or store id.
     */
    @GET("minimumAppVersion")
    suspend fun getMinAppVersion(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("BundleId") bundleId: String,
        @Query("platform") platform: String,
    ): Response<RennorioBaseResponse<RennorioMinAppVersion>>
}
