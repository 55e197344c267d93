/*
 * Declares one Retrofit GET that sends a scanned code with the user, store and country, and adds
 * the client settings map as extra query parameters.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioItem
import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for checking details of a specific product with the supplied product identification.
 */
interface BarCodeApi {
    /**
     * Retrofit leaves a null query value out of the URL, so the tag arguments can be passed as
     * null.
     */
    @f_2("v5/BarCodes/Scan")
    suspend fun scanBarCode(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("UserToken") userToken: String,
        @t_2("StoreId") storeId: String,
        @t_2("CountryCode") countryCode: String,
        @t_2("ScannedBarCode") scannedBarCode: String,
        @t_2("TagType") tagType: String?,
        @t_2("TagInformation") tagInformation: String?,
    ): a0_2<RennorioBaseResponse<RennorioItem>>
}
