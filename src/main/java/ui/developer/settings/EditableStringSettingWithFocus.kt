/*
 * Renders a settings row of icon, title and single-line text field that, on gaining focus, asks
 * the caller-supplied BringIntoViewRequester to scroll it into view. The field keeps its own saved
 * copy of the text, seeded from value on first composition and overwritten from value while
 * resetValue is true, and reports each edit through onValueChange.
 */
package ui.developer.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.SlTheme as BannerTheme

/**
 * bringIntoViewRequester is a required parameter placed after the defaulted onValueChange, so
 * callers that omit onValueChange must pass it by name.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
//Shows a setting with a title, icon, and editable text input field
fun EditableStringSettingWithFocus(
    icon: Painter,
    text: String,
    value: String,
    onValueChange: (String) -> Unit = {},
    bringIntoViewRequester: BringIntoViewRequester,
    resetValue: Boolean = false,
) {
    // This scope is tied to the composition, so a pending bringIntoView call is cancelled when the
    // row leaves it.
    val coroutineScope = rememberCoroutineScope()

    Row(
        Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            icon,
            "",
            modifier = Modifier.padding(end = 8.dp),
            tint = MaterialTheme.colors.onBackground
        )
        // The title has no weight, so it takes its natural width and the field fills the rest of
        // the row.
        Text(
            text,
            style = BannerTheme.typography.p
        )
        Spacer(modifier = Modifier.width(8.dp))

        val focusManager = LocalFocusManager.current
        // Typed text survives recomposition and saved-state restoration, and value is read again
        // only through resetValue.
        var editValue by rememberSaveable { mutableStateOf(value) }

        if (resetValue) {
            editValue = value
        }

        // Background and padding come before weight, so the rounded background covers the padded
        // area while the field takes the width left after the title and spacer.
        BasicTextField(
            value = editValue,
            onValueChange = {
                onValueChange(it)
                editValue = it
            },
            modifier = Modifier
                .background(BannerTheme.colors.background, RoundedCornerShape(3.dp))
                .padding(4.dp)
                .weight(1f)
                .bringIntoViewRequester(bringIntoViewRequester)
                .onFocusChanged {
                    // onFocusChanged also fires on focus loss, so only gaining focus triggers the
                    // scroll, and because bringIntoView suspends it runs in a launched coroutine.
                    if (it.isFocused) {
                        coroutineScope.launch {
                            bringIntoViewRequester.bringIntoView()
                        }
                    }
                },
            textStyle = BannerTheme.typography.p,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1
        )
    }
}
