/*
 * Declares the wishlist endpoints, which all return the raw Response so the caller can check the
 * status first. Removal uses the HTTP annotation with hasBody set, because Retrofit's DELETE
 * annotation cannot carry a body.
 */
package app.rennorio

import com.dralavia.rennorio.model.RennorioAddWishlistItem
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioRemoveWishlistItem
import com.dralavia.rennorio.model.RennorioWishlist
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit service interface for the RENNORIO Wishlist endpoints.
 */
interface WishlistApi {

    // ── Wishlist ──────────────────────────────────────────────────────────────

    @GET("Wishlist")
    suspend fun getWishlist(
        @Query("code")         code: String,
        @Query("ClientId")     clientId: String,
        @Query("Brand")        brand: String,
        @Query("UserToken")    userToken: String,
        @Query("StoreId")      storeId: String,
        @Query("CountryCode")  countryCode: String,
    ): Response<RennorioBaseResponse<RennorioWishlist>>

    /**
     * PUT adds an item and replies with the whole updated wishlist.
     */
    @PUT("Wishlist")
    suspend fun addWishlistItem(
        @Query("code") code: String,
        @Body body: RennorioAddWishlistItem,
    ): Response<RennorioBaseResponse<RennorioWishlist>>

    /**
     * Removes a single item from the user's wishlist (DELETE with a request body).
     */
    @HTTP(method = "DELETE", path = "Wishlist", hasBody = true)
    suspend fun removeWishlistItem(
        @Query("code") code: String,
        @Body body: RennorioRemoveWishlistItem,
    ): Response<RennorioBaseResponse<RennorioWishlist>>

}
