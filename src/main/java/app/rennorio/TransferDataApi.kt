/*
 * Declares one Retrofit POST that sends a transfer request body with a code query parameter and
 * returns the transfer response in the base wrapper.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioTransferDataToUserRequest
import com.dralavia.rennorio.model.RennorioTransferDataToUserResponse
import retrofit2.Response as a0_2
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

interface TransferDataApi {
    @o_2("TransferData/transfer")
    suspend fun transferData(
        @t_2("code") code: String,
        @a_2 body: RennorioTransferDataToUserRequest,
    ): a0_2<RennorioBaseResponse<RennorioTransferDataToUserResponse>>
}
