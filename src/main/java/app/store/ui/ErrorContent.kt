/*
 * Full-width error screen built as a centred column. It shows a heading and an explanatory text,
 * both from string resources and styled by the theme locals, then a retry button. Tapping the
 * button calls onRetry through a RetryCallback.
 */
package app.store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.buttons.PrimaryButton
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography

@Composable
fun ErrorContent(onRetry: () -> Unit) {
    // Padding comes before background in the chain, so only the area inside the 40dp inset is
    // painted brandSecondary.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp)
            .background(LocalSlColors.current.brandSecondary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 128dp gap pushes the message down from the top, on top of the centred
        // arrangement.
        Spacer(modifier = Modifier.height(128.dp))
        Text(
            text = stringResource(R.string.sl_general_undefinedProblem_error_label),
            textAlign = TextAlign.Center,
            style = LocalSlTypography.current.h1
        )
        Text(
            text = stringResource(R.string.sl_general_undefinedProblem_error_text),
            textAlign = TextAlign.Center,
            style = LocalSlTypography.current.p
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The retry lambda is wrapped in a RetryCallback, which forwards each click unchanged.
        PrimaryButton(
            onClick = RetryCallback(onRetry),
            text = stringResource(R.string.sl_general_retry_action)
        )
    }
}
