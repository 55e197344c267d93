/*
 * Holds ready-made composable lambdas for the checkout postcode input: a localized hint text and
 * three PostcodeField renderings built from fixed values and no-op callbacks.
 */
package app.checkout

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.hm.checkout.R

object CheckoutComposables {

    /** Hint text content for the postcode input field. */
    val postcodeHintContent: (@Composable () -> Unit) = {
        Text(text = stringResource(R.string.sl_home_delivery_postcode_hint))
    }

    /**
     * Each sample passes a fixed postcode, a nullable Boolean (null here, then false and true in
     * the next two), one String callback and two no-argument callbacks, all no-op objects, so none
     * of them reacts to input.
     */
    val mockPostcodeField: (@Composable () -> Unit) = {
        PostcodeField(
            "123 45",
            null,
            OnPostcodeChangeIgnored,
            OnPrimaryActionEmpty,
            OnSecondaryActionEmpty,
        )
    }

    val mockPostcodeFieldInvalid: (@Composable () -> Unit) = {
        PostcodeField(
            "123 45",
            false,
            OnInputChangeIgnored,
            OnFocusEmpty,
            OnDoneEmpty,
        )
    }

    val mockPostcodeFieldValid: (@Composable () -> Unit) = {
        PostcodeField(
            "111 22",
            true,
            OnValueChangeIgnored,
            OnCancelEmpty,
            OnCloseEmpty,
        )
    }
}
