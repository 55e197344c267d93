package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for checking details of a specific product with the supplied product identification.
 */
interface BarCodeApi {
    /**
     * This path is versioned v5, while basket calls use v1. All six strings are required, so
     * callers without a tag still pass a value.
     */
    @GET("v5/BarCodes/Scan")
    suspend fun scanBarCode(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("UserToken") userToken: String,
        @Query("StoreId") storeId: String,
        @Query("CountryCode") countryCode: String,
        @Query("ScannedBarCode") scannedBarCode: String,
        @Query("TagType") tagType: String?,
        @Query("TagInformation") tagInformation: String?,
    ): Response<RennorioBaseResponse<RennorioItem>>
}
