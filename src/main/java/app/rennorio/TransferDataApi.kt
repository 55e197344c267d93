package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioTransferDataToUserRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferDataApi {
    /**
     * This takes only a code string and a request body, with no clientConfigMap or user token.
     */
    @POST("TransferData/transfer")
    suspend fun transferData(
        @Query("code") code: String,
        @Body body: RennorioTransferDataToUserRequest,
    ): Response<RennorioBaseResponse<RennorioTransferDataToUserResponse>>
}
