/*
 * Fetches inventory records over HTTP. An OkHttp client, a Retrofit instance and the InventoryApi
 * proxy are each built lazily on first use, in that dependency chain, so constructing the service
 * does no network setup. getInventory calls the endpoint with a fixed code and returns the body,
 * or throws HttpException on a non-success status.
 */
package inventory.api

import welnorex.AppHeaderInterceptor
import welnorex.AppInfo
import auth.AccessTokenInterceptor
import auth.AccessTokenRepository
import auth.AuthComponent
import com.dralavia.inventory.model.RennorioInventory
import config.ClientConfiguration
import config.createGson
import logging.createLoggingInterceptor
import retrofit2.HttpException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InventoryApiService(
    private val clientConfiguration: ClientConfiguration,
    private val accessTokenProvider: AuthComponent,
    private val headerProvider: AppInfo
) {

    /**
     * Interceptors run in the order they are added: app headers, then the access token, then
     * logging, so the log shows the headers both add.
     */
    private val client: OkHttpClient by lazy {
        val loggingInterceptor = createLoggingInterceptor("InventoryApi")

        val internalInterceptor = AppHeaderInterceptor(headerProvider)
        val businessAccessTokenInterceptor = AccessTokenInterceptor(
            AccessTokenRepository(clientConfiguration, accessTokenProvider::accessTokenApi)
        )

        // The token interceptor also answers authentication challenges.
        OkHttpClient.Builder()
            .addInterceptor(internalInterceptor)
            .addInterceptor(businessAccessTokenInterceptor)
            .authenticator(businessAccessTokenInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(clientConfiguration.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(createGson()))
            .build()
    }

    private val inventoryApi: InventoryApi by lazy {
        retrofit.create(InventoryApi::class.java)
    }


    suspend fun getInventory(
        storeId: String,
        sapVariantNo: String
    ): RennorioInventory? {
        // The first call here triggers building the whole lazy chain of client, Retrofit and
        // proxy.
        val api = inventoryApi
        clientConfiguration.environment
        val response =
            api.fetchInventory(
                "slapifd-prd",
                storeId,
                sapVariantNo
            )

        if (response.isSuccessful) {
            // A successful status can still carry a null body, which is returned as null.
            return response.body()
        } else {
            throw HttpException(response)
        }
    }
}
