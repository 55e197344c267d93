/*
 * Declares a Retrofit GET that asks for the minimum version for a bundle id and platform, with the
 * client settings map sent as extra query parameters.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioMinAppVersion
import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for checking services relating minimum app version.
 */
interface MinAppVersionApi {
    @f_2("minimumAppVersion")
    suspend fun getMinAppVersion(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("BundleId") bundleId: String,
        @t_2("platform") platform: String,
    ): a0_2<RennorioBaseResponse<RennorioMinAppVersion>>
}
