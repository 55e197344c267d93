package app.rennorio

import app.analytics.Analytics
import app.auth.AuthComponent
import app.dispatch.ApiResponses
import welnorex.AppInfo
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioExplore
import com.dralavia.rennorio.model.RennorioExploreSectionItemPaging
import com.dralavia.rennorio.model.RennorioRemoveWishlistItem
import com.dralavia.rennorio.model.RennorioUpdateUser
import com.dralavia.rennorio.model.RennorioUpdateUserRsp
import com.dralavia.rennorio.model.RennorioUserRsp
import com.dralavia.rennorio.model.RennorioWishlist

/**
 * Each API client is a Lazy, so it is only built the first time a call uses it.
 */
class DralaViaApiService(
    private val analytics: Analytics,
    private val configProvider: AuthComponent,
    private val analytics2: AppInfo,
    private val useStaging: Boolean,
    private var tokenProvider: suspend () -> String,
    private var fallbackTokenProvider: suspend () -> String,
    private val searchApi: Lazy<*>,
    private val basketApi: Lazy<*>,
    private val appApi: Lazy<*>,
    private val orderApi: Lazy<*>,
    private val profileApi: Lazy<*>,
    private val basketApi2: Lazy<*>,
    private val exploreApi: Lazy<ExploreApi>,
    private val wishlistApi: Lazy<WishlistApi>
) {

    suspend fun updateUser(serial: String, id: String, email: String, emailOptin: Boolean?, smsOptin: Boolean?): RennorioUpdateUserRsp {
        val res = createApiClient().updateUser(analytics.environment, RennorioUpdateUser(analytics.appId, analytics.brand, getSessionId(), serial, id, email, emailOptin, smsOptin))
        // Non-2xx responses throw here. A 2xx response with a null result throws RennorioException
        // below, carrying the HTTP code and the body.
        if (!res.isSuccessful) throw ApiResponses.toException(res)
        val body = res.body() as RennorioBaseResponse<RennorioUpdateUserRsp>
        return body.result ?: throw RennorioException(res.code(), body)
    }

    suspend fun deleteWishlistItem(wishListItemId: String): RennorioWishlist {
        val api = wishlistApi.value
        // The token is requested again on every call rather than cached here.
        val res = api.removeWishlistItem(analytics.environment, RennorioRemoveWishlistItem(analytics.appId, analytics.brand, getSessionId(), wishListItemId, getCountryCode(), tokenProvider()))
        if (!res.isSuccessful) throw ApiResponses.toException(res)
        val body = res.body() as RennorioBaseResponse<RennorioWishlist>
        return body.result ?: throw RennorioException(res.code(), body)
    }

    suspend fun verifyUser(session: String): RennorioUserRsp {
        // Uses the session passed in by the caller, not getSessionId().
        val response = createApiClient()
            .verifyUser(analytics.environment, session, analytics.brand)
        return ApiResponses.bodyOf(response).result
    }

    suspend fun dynamicExplore(): RennorioExplore {
        val res = exploreApi.value.getExploreView(
            getAuthHeaders(),
            getSessionId(),
            getStoreCode(),
            getCountryCode()
        )
        val explore = ApiResponses.bodyOf(res).result
        // Builds a lazy sequence over the sections; the sequence is never consumed.
        explore.sections.asSequence().mapNotNull { it }
        return explore
    }

    suspend fun dynamicExploreSectionPaging(overlay: String, append: String, from: String, channelRef: String): RennorioExploreSectionItemPaging {
        // Arguments are positional. This endpoint takes the country code before the store code,
        // the reverse of getExploreView, so keep this order.
        return ApiResponses.bodyOf(exploreApi.value.getExploreSection(
            overlay,
            append,
            getAuthHeaders(),
            getSessionId(),
            getCountryCode(),
            getStoreCode(),
            from,
            channelRef
        )).result
    }

}
