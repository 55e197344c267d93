package app.rennorio

import welnorex.AppInfo
import auth.AuthComponent
import com.dralavia.common.RennorioException
import com.dralavia.rennorio.model.RennorioBaseResponse
import com.dralavia.rennorio.model.RennorioBasket
import com.dralavia.rennorio.model.RennorioClaimBasketRequest
import com.dralavia.rennorio.model.RennorioClaimBasketResponse
import com.dralavia.rennorio.model.RennorioCreateAnonymousUser
import com.dralavia.rennorio.model.RennorioCreateBasket
import com.dralavia.rennorio.model.RennorioRequestUserVerification
import config.ConfigProvider
import errors.toApiException
import errors.unwrap
import network.checkResponse

class DralaViaApiService(
  private val configProvider: ConfigProvider,
  private val authComponent: AuthComponent,
  private val appInfo: AppInfo,
  private val useStaging: Boolean = false,
  private var tokenProvider: suspend () -> String? = { null },
  private var fallbackTokenProvider: suspend () -> String? = { null },
) {

  suspend fun requestSignInLink(email: String) {
    createApiClient()
      .accountLink(configProvider.appKey, configProvider.clientId, configProvider.countryCode, email)
      .checkResponse()
  }

  suspend fun requestStudentStatus(email: String): String {
    val response = createApiClient()
      .requestStudentStatus(configProvider.appKey, configProvider.clientId, configProvider.countryCode, email)
    // Error responses are turned into an exception before the body is read, so the cast below only
    // runs for 2xx responses.
    if (!response.isSuccessful) throw response.toApiException()
    val body = response.body() as RennorioBaseResponse<String>
    // A success without data is still a failure here: the thrown RennorioException carries the HTTP
    // code and the body.
    return body.data ?: throw RennorioException(response.code(), body)
  }

  // Unlike the other calls, missing data is returned as null rather than thrown, so callers must
  // handle a null user id.
  suspend fun createAnonymousUser(): String? {
    return createApiClient()
      .createAnonymousUser(
        configProvider.appKey,
        RennorioCreateAnonymousUser(configProvider.clientId, configProvider.countryCode),
      )
      .unwrap()
      .data
  }

  /**
   * Moves provided basket to current device.
   *
   * @throws RennorioException if the response holds no data
   */
  suspend fun claimBasket(basketId: String): RennorioClaimBasketResponse {
    // The claim request sends the current session id with the basket id.
    val response = createBasketService()
      .finalizeBasketTransfer(
        configProvider.appKey,
        RennorioClaimBasketRequest(
          configProvider.clientId,
          configProvider.countryCode,
          getSessionId(),
          basketId,
        ),
      )
    if (!response.isSuccessful) throw response.toApiException()
    val body = response.body() as RennorioBaseResponse<RennorioClaimBasketResponse>
    return body.data ?: throw RennorioException(response.code(), body)
  }

  suspend fun createBasket(
    storeId: String?,
    correctRates: Boolean,
    shoppingMode: String,
  ): RennorioBasket {
    val response = createBasketService()
      .createBasket(
        configProvider.appKey,
        RennorioCreateBasket(
          configProvider.clientId,
          configProvider.countryCode,
          correctRates,
          getSessionId(),
          // falls back to the stored store code when no store is given
          storeId ?: getStoreCode(),
          shoppingMode,
        ),
      )
    // Same rule as the other calls: non-2xx throws here, and a 2xx without data throws below.
    if (!response.isSuccessful) throw response.toApiException()
    val body = response.body() as RennorioBaseResponse<RennorioBasket>
    return body.data ?: throw RennorioException(response.code(), body)
  }

  suspend fun requestUserVerification(
    orderNumber: String,
    email: String,
    paymentMethod: String,
    isVerificationSucceeded: Boolean,
    shouldDeletePaymentMethod: Boolean,
  ) {
    // Nothing is returned. Only the response status is checked.
    return createApiClient()
      .requestUserVerification(
        configProvider.appKey,
        RennorioRequestUserVerification(
          configProvider.countryCode,
          configProvider.clientId,
          orderNumber,
          email,
          paymentMethod,
          isVerificationSucceeded,
          shouldDeletePaymentMethod,
        ),
      )
      .checkResponse()
  }

  /**
   * Send a request to obtain personal data.
   *
   * @throws RennorioException if the response holds no data
   */
  suspend fun requestUserData(): Boolean {
    // The session id ties the personal-data request to the current session.
    val response = createApiClient()
      .sendPersonalDataEmail(configProvider.appKey, configProvider.clientId, configProvider.countryCode, getSessionId())
    if (!response.isSuccessful) throw response.toApiException()
    val body = response.body() as RennorioBaseResponse<Boolean>
    return body.data ?: throw RennorioException(response.code(), body)
  }
}
