/*
 * Declares the Retrofit token endpoint and builds its client from the configuration's baseUrl with
 * a Moshi converter, so oauth2/token resolves against that host.
 */
package auth

import app.rennorio.SLAPIFD_CLIENTID
import app.rennorio.config.DralaViaClientConfiguration
import app.rennorio.config.MoshiFactory
import com.dralavia.rennorio.model.RennorioAccessToken
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The token endpoint: an OAuth2 client-credentials grant on the backend host. */
interface AccessTokenApi {
    /**
     * Form-encoded, so both fields go in the POST body; a call with no arguments sends the default
     * grant type and client id.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    fun getAccessToken(
        @Field("grant_type") grantType: String = "client_credentials",
        @Field("client_id") clientId: String = SLAPIFD_CLIENTID,
    ): Call<RennorioAccessToken>
}

/** Holds the token endpoint of the backend that [configuration] names. */
class AuthComponent(private val configuration: DralaViaClientConfiguration) {
    /**
     * Built on first read and reused after that; Retrofit rejects a baseUrl that does not end in a
     * slash, and that error is thrown here.
     */
    val accessTokenApi: AccessTokenApi by lazy {
        Retrofit.Builder()
            .baseUrl(configuration.baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(MoshiFactory.create()))
            .build()
            .create(AccessTokenApi::class.java)
    }
}
