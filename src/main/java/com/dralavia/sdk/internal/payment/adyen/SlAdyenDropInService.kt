/*
 * Sends payment and payment-details requests through the session's payment repository and turns
 * the repository results into drop-in results. makePaymentsCall cancels a running redeem observer,
 * builds a return URL and starts the payment; a response holding an "action" goes back to the
 * drop-in, while makeDetailsCall submits the details the drop-in sends and polls until a final
 * code arrives. Both calls block the calling thread until they have a result.
 */
package com.dralavia.sdk.internal.payment.adyen

import android.net.Uri
import android.os.LocaleList
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.adyen.checkout.redirect.RedirectComponent
import config.CheckoutEnvironment
import app.config.SlSession
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import app.repository.Result
import util.toMap
import java.net.URL

internal class SlAdyenDropInService : DropInService() {

	/**
	 * Both repositories are fetched on first use, so SlSession must have its repository provider
	 * ready before either call runs.
	 */
	private val sessionLazy = lazy { SlSession.getRepositoryProvider().paymentRepository() }
	private val configLazy = lazy { SlSession.getRepositoryProvider().basketRepository() }

	override fun makeDetailsCall(actionComponentJson: JSONObject): DropInServiceResult {
		// Details that cannot be turned into a map end with an error before any request is made.
		val actionDetails = actionComponentJson.toMap() ?: return DropInServiceResult.Error()

		return runBlocking {
			var finalResult: DropInServiceResult? = null
			var retryCount = 0

			// Polls until a final result code arrives, waiting longer after each attempt,
			// at most MAX_DETAILS_ATTEMPTS times
			while (finalResult == null) {
				val result = sessionLazy.value.submitPaymentDetails(actionDetails)
				when (result) {
					is Result.Success -> {
						// A missing or null resultCode becomes the string "null", which the second
						// branch below checks for.
						val resultCode = result.data["resultCode"].toString()
						// Received is final too: the checkout screen counts it as paid.
						if (resultCode == CheckoutEnvironment.ResultCode.Authorized.value ||
							resultCode == CheckoutEnvironment.ResultCode.Received.value ||
							resultCode == CheckoutEnvironment.ResultCode.Cancelled.value ||
							resultCode == CheckoutEnvironment.ResultCode.Refused.value)
							finalResult = DropInServiceResult.Finished(resultCode)
						else if (resultCode == "null")
							finalResult = DropInServiceResult.Finished(CheckoutEnvironment.ResultCode.Refused.value)
						else if (retryCount == MAX_DETAILS_ATTEMPTS - 1)
							// Still not final after the last attempt: handed to the drop-in as it is.
							finalResult = DropInServiceResult.Finished(resultCode)
					}
					is Result.Failure -> finalResult = DropInServiceResult.Error()
				}

				retryCount++
				if (finalResult == null && retryCount > 0)
					// Waits retryCount squared seconds (1, 4, 9 and 16 after attempts one to
					// four), so five non-final answers take about 30 seconds before the last code
					// is returned.
					delay(1_000L * retryCount * retryCount)
			}

			finalResult
		}
	}

	override fun makePaymentsCall(paymentComponentJson: JSONObject): DropInServiceResult {
		configLazy.value.redeemObserver.run {
			if (running)
				cancel()
		}

		val paymentMethod = paymentComponentJson.getJSONObject("paymentMethod").toMap() ?: return DropInServiceResult.Error()
		// getJSONObject and getBoolean throw JSONException when a key is missing, so the component
		// JSON must carry both keys.
		val storePaymentMethod = paymentComponentJson.getBoolean("storePaymentMethod")
		// The session URL is used only when instantRedirectEnabled is exactly true and the URL is
		// not blank; it gets the session token as "t" and the first default locale, such as
		// "en_US", as "locale".
		val returnUrl = SlSession.state.redirectUrl.takeIf {
			instantRedirectEnabled == true && !it.isNullOrBlank()
		}?.let {
			URL(Uri.parse(it).buildUpon()
				.appendQueryParameter("t", sessionLazy.value.token)
				.appendQueryParameter("locale", LocaleList.getDefault().get(0).toString())
				.build().toString()).toString()
		} ?: RedirectComponent.getReturnUrl(applicationContext)

		// Started in the service's own scope; the drop-in callback blocks until it completes
		val dropInServiceResult = async {
			val response = sessionLazy.value.initiatePayment(paymentMethod, returnUrl, storePaymentMethod)

			when (response) {
				is Result.Success -> {
					if (response.data.keys.contains("action"))
						// The action object is taken from the whole response map and passed on as
						// a JSON string.
						DropInServiceResult.Action(JSONObject(response.data).getJSONObject("action").toString())
					else DropInServiceResult.Finished(response.data["resultCode"].toString())
				}

				is Result.Failure -> DropInServiceResult.Error()
			}
		}

		return runBlocking {
			dropInServiceResult.await()
		}
	}

	companion object {
		/**
		 * Null counts the same as false, so the drop-in's default return URL is used.
		 */
		@JvmStatic var instantRedirectEnabled: Boolean? = null
		private const val MAX_DETAILS_ATTEMPTS = 5
	}
}
