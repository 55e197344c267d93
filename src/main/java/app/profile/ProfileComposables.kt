/*
 * Holds reusable composable lambdas for profile screens: sign-in and cancel button labels, a paste
 * field with an empty hint, and user-token labels. Each lambda is a val of a singleton object, so
 * every caller receives the same instance. The RowScope receivers let the two button labels go
 * straight into a row-scoped content slot such as a button's.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hm.checkout.R

internal object ProfileComposables {

    /**
     * Both button labels add 8 dp of vertical padding around their text.
     */
    val SignInButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.sl_profileSignedOut_signIn_action),
            Modifier.padding(vertical = 8.dp)
        )
    }

    val CancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.sl_general_cancel_action),
            Modifier.padding(vertical = 8.dp)
        )
    }

    val EmptyTextFieldLambda: @Composable () -> Unit = {
        PasteTextField(
            hint = ""
        )
    }

    val UserTokenLoginLambda: @Composable () -> Unit = {
        Text(
            "Log in with User Token",
            Modifier.padding(vertical = 8.dp)
        )
    }

    val UserTokenLambda: @Composable () -> Unit = {
        Text("User Token")
    }
}
