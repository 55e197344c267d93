/*
 * Renders the body of a postcode delivery check: AlneToDialog shows either an entry form or a
 * result panel, depending on a nullable Boolean, and always ends with a fixed delivery note. None
 * of these composables hold state. The postcode and the result come in as parameters, and every
 * user action goes out through a callback. The caller edits the postcode through onPostcodeChange,
 * runs the check on onPostcodeCheckClick and then sets delivery to true or false. The form comes
 * back only when the caller passes null again.
 */
package app.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import app.ui.buttons.ButtonState
import app.ui.buttons.SecondaryOutlinedButton

import com.hm.checkout.R

import theme.SlTheme as AppTheme

/**
 * The subtitle reaches DeliveryStatus as storeName, so it appears only after a result exists.
 * While the form is shown, it is ignored.
 */
@Composable
internal fun AlneToDialog(
    postcode: String,
    delivery: Boolean?,
    onPostcodeChange: (String) -> Unit,
    onPostcodeCheckClick: () -> Unit,
    onTryAgain: () -> Unit,
    subtitle: String? = null
) {
    // With a minimum height of 196dp and SpaceBetween, the form or status goes to the top and the
    // delivery note to the bottom. The note therefore stays in place whichever branch is shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 196.dp)
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Null means no result yet. True or false picks the colours, icon and label of the status
        // panel.
        if (delivery != null) {
            DeliveryStatus(
                delivery,
                postcode,
                subtitle
            ) { onTryAgain() }
        } else {
            PostcodeForm(
                postcode,
                onPostcodeChange,
                onPostcodeCheckClick
            )
        }

        Text(
            text = stringResource(R.string.sl_alneToModal_delivery_text),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.optionRegular
        )
    }
}


@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PostcodeForm(
    postcode: String,
    onPostcodeChange: (String) -> Unit,
    onCheckClick: () -> Unit
) {
    // The controller can be null when there is no software keyboard, and the safe call then makes
    // Done do nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = stringResource(R.string.sl_alneToModal_delivery_label),
            textAlign = TextAlign.Start,
            style = AppTheme.typography.tertiaryInfo
        )

        Spacer(Modifier.height(8.dp))

        // Number keyboard type only chooses which keyboard appears and does not filter the text.
        // The field shows exactly what the caller passes back after onPostcodeChange. Done only
        // hides the keyboard and does not start the check.
        TextField(
            value = postcode,
            onValueChange = onPostcodeChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.sl_alneToModal_postcode_label)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            maxLines = 1,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = AppTheme.colors.textFieldBackground
            )
        )

        Spacer(Modifier.height(20.dp))

        // The button is disabled only for an empty string, so whitespace or partial postcodes
        // still enable it.
        SecondaryOutlinedButton(
            text = stringResource(R.string.sl_alneToModal_check_action),
            state = if (postcode.isEmpty()) ButtonState.Disabled else ButtonState.Enabled,
            onClick = onCheckClick
        )
    }
}

@Composable
internal fun DeliveryStatus(
    available: Boolean,
    area: String,
    storeName: String?,
    onClick: () -> Unit
) {
    // Background, content colour, icon and label all key off the same flag, so a result always
    // looks consistently available or unavailable.
    val backgroundColor = if (available) {
        AppTheme.colors.platformPrimarySurface
    } else {
        AppTheme.colors.platformTertiarySurface
    }
    val contentColor = if (available) {
        AppTheme.colors.icon
    } else {
        AppTheme.colors.platformError
    }
    val icon = if (available) {
        painterResource(R.drawable.sl_ic_check)
    } else {
        painterResource(R.drawable.sl_ic_block)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Surface(color = backgroundColor) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
            ) {
                // The null description marks the icon as decorative, because the label text beside
                // it carries the same meaning.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    tint = contentColor
                )

                Spacer(Modifier.width(4.dp))

                // Weight 1 gives this column the row width left after the icon and spacer, so long
                // text wraps instead of pushing past the edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(
                            if (available) {
                                R.string.sl_alneToModal_deliveryAvailable_label
                            } else {
                                R.string.sl_alneToModal_deliveryNotAvailable_label
                            }
                        ),
                        color = contentColor,
                        style = AppTheme.typography.optionBold
                    )

                    Spacer(Modifier.height(4.dp))

                    // With area "12345" and storeName "Central", this shows "12345, Central". With
                    // a null storeName it shows just "12345".
                    Text(
                        text = if (storeName != null) "$area, $storeName" else area,
                        color = contentColor,
                        style = AppTheme.typography.optionRegular
                    )
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        // The whole text is the tap target, and AlneToDialog wires its onClick to onTryAgain.
        Text(
            modifier = Modifier.clickable { onClick() },
            text = stringResource(R.string.sl_alneToModal_tryAgain_action),
            style = AppTheme.typography.optionRegular.copy(
                textDecoration = TextDecoration.Underline
            )
        )
    }
}
