package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBaseResponseOptional
import com.dralavia.rennorio.model.RennorioCreateAnonymousUser
import com.dralavia.rennorio.model.RennorioRequestUserVerification
import com.dralavia.rennorio.model.RennorioUpdateUser
import com.dralavia.rennorio.model.RennorioUpdateUserRsp
import com.dralavia.rennorio.model.RennorioUserRsp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Api for checking and updating current user.
 */
interface UserApi {
    /**
     * Most user calls identify the client with code, clientId and brand strings rather than
     * clientConfigMap; deleteUser is the exception.
     */
    @PUT("user")
    suspend fun updateUser(
        @Query("code") code: String,
        @Body body: RennorioUpdateUser,
    ): Response<RennorioBaseResponse<RennorioUpdateUserRsp>>

    /**
     * email is sent as a plain string parameter here and in verifiedLogin.
     */
    @GET("v1/student/studentstatus")
    suspend fun getStudentStatus(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("email") email: String,
    ): Response<RennorioBaseResponse<String>>

    @GET("user")
    suspend fun getUser(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String,
    ): Response<RennorioBaseResponse<RennorioUserRsp>>

    @GET("v1/user/sendpersonaldataemail")
    suspend fun sendPersonalDataEmail(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String,
    ): Response<RennorioBaseResponse<Boolean>>

    /**
     * The user/verify path is used twice: this call confirms with verificationCode, while
     * requestUserVerification sends a request body.
     */
    @GET("user/verify")
    suspend fun verifyUser(
        @Query("code") code: String,
        @Query("verificationCode") verificationCode: String,
        @Query("brand") brand: String,
    ): Response<RennorioBaseResponse<RennorioUserRsp>>

    /**
     * This and requestUserVerification return RennorioBaseResponseOptional rather than
     * RennorioBaseResponse, so responses need that type's handling.
     */
    @GET("user/verifiedlogin")
    suspend fun verifiedLogin(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("email") email: String,
    ): Response<RennorioBaseResponseOptional<String>>

    @POST("user/verify")
    suspend fun requestUserVerification(
        @Query("code") code: String,
        @Body body: RennorioRequestUserVerification,
    ): Response<RennorioBaseResponseOptional<String>>

    @POST("user/unverified")
    suspend fun createAnonymousUser(
        @Query("code") code: String,
        @Body body: RennorioCreateAnonymousUser,
    ): Response<RennorioBaseResponse<String>>

    /**
     * The user is identified by id, not userToken, and client details come from clientConfigMap.
     */
    @DELETE("user")
    suspend fun deleteUser(
        @QueryMap clientConfigMap: Map<String, String>,
        @Query("id") id: String,
    ): Response<RennorioBaseResponse<String>>

    @GET("user/logout")
    suspend fun logoutUser(
        @Query("code") code: String,
        @Query("clientId") clientId: String,
        @Query("brand") brand: String,
        @Query("userToken") userToken: String,
    ): Response<RennorioBaseResponse<String>>
}
