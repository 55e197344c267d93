/*
 * Declares Retrofit calls that create an unverified user, verify, log in, read, update, delete and
 * log out a user, plus student status and a personal-data email. Most calls identify the client
 * with code, clientId and brand query parameters. deleteUser takes the client settings map
 * instead. Each call returns a raw Retrofit Response, so HTTP errors arrive as values rather than
 * exceptions.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBaseResponseOptional
import com.dralavia.rennorio.model.RennorioCreateAnonymousUser
import com.dralavia.rennorio.model.RennorioRequestUserVerification
import com.dralavia.rennorio.model.RennorioUpdateUser
import com.dralavia.rennorio.model.RennorioUpdateUserRsp
import com.dralavia.rennorio.model.RennorioUserRsp
import retrofit2.Response as a0_2
import retrofit2.http.Body as a_2
import retrofit2.http.DELETE as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.POST as o_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Query as t_2
import retrofit2.http.QueryMap as u_2

/**
 * Api for checking and updating current user.
 */
interface UserApi {
    /**
     * PUT with a body returns an update response type, distinct from the user response that
     * getUser and verifyUser return.
     */
    @p_2("user")
    suspend fun updateUser(
        @t_2("code") code: String,
        @a_2 body: RennorioUpdateUser,
    ): a0_2<RennorioBaseResponse<RennorioUpdateUserRsp>>

    /**
     * Looks up by email rather than userToken, and returns the status as a plain string.
     */
    @f_2("v1/student/studentstatus")
    suspend fun getStudentStatus(
        @t_2("code") code: String,
        @t_2("clientId") clientId: String,
        @t_2("brand") brand: String,
        @t_2("email") email: String,
    ): a0_2<RennorioBaseResponse<String>>

    @f_2("user")
    suspend fun getUser(
        @t_2("code") code: String,
        @t_2("clientId") clientId: String,
        @t_2("brand") brand: String,
        @t_2("userToken") userToken: String,
    ): a0_2<RennorioBaseResponse<RennorioUserRsp>>

    @f_2("v1/user/sendpersonaldataemail")
    suspend fun sendPersonalDataEmail(
        @t_2("code") code: String,
        @t_2("clientId") clientId: String,
        @t_2("brand") brand: String,
        @t_2("userToken") userToken: String,
    ): a0_2<RennorioBaseResponse<Boolean>>

    /**
     * GET and POST share the user/verify path. GET checks a verificationCode and returns the user,
     * while POST requests verification with a body.
     */
    @f_2("user/verify")
    suspend fun verifyUser(
        @t_2("code") code: String,
        @t_2("verificationCode") verificationCode: String,
        @t_2("brand") brand: String,
    ): a0_2<RennorioBaseResponse<RennorioUserRsp>>

    /**
     * This and requestUserVerification return RennorioBaseResponseOptional rather than
     * RennorioBaseResponse, so responses need that type's handling.
     */
    @f_2("user/verifiedlogin")
    suspend fun verifiedLogin(
        @t_2("code") code: String,
        @t_2("clientId") clientId: String,
        @t_2("brand") brand: String,
        @t_2("email") email: String,
    ): a0_2<RennorioBaseResponseOptional<String>>

    @o_2("user/verify")
    suspend fun requestUserVerification(
        @t_2("code") code: String,
        @a_2 body: RennorioRequestUserVerification,
    ): a0_2<RennorioBaseResponseOptional<String>>

    /**
     * Returns a string in the base response rather than a user object.
     */
    @o_2("user/unverified")
    suspend fun createAnonymousUser(
        @t_2("code") code: String,
        @a_2 body: RennorioCreateAnonymousUser,
    ): a0_2<RennorioBaseResponse<String>>

    /**
     * Only this call takes the client settings map and identifies the user by id.
     */
    @b_2("user")
    suspend fun deleteUser(
        @u_2 clientConfigMap: Map<String, String>,
        @t_2("id") id: String,
    ): a0_2<RennorioBaseResponse<String>>

    /**
     * Logout is a GET with the userToken in the query rather than in a body.
     */
    @f_2("user/logout")
    suspend fun logoutUser(
        @t_2("code") code: String,
        @t_2("clientId") clientId: String,
        @t_2("brand") brand: String,
        @t_2("userToken") userToken: String,
    ): a0_2<RennorioBaseResponse<String>>
}
