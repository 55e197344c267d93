/*
 * Renders one settings row of icon, title and single-line text field, where the field keeps its
 * own saved copy of the text and reports each edit through onValueChange. The value parameter only
 * seeds that copy on first composition; after that, the caller must pass resetValue as true to
 * push a new value into the field.
 */
package ui.developer.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.SlTheme as BannerTheme

/**
 * The weight parameter sets the field's fixed width in dp rather than a layout weight, so the
 * default of 70 gives a 70 dp field.
 */
@Composable
//Shows a setting with a title, icon, and editable text input field
fun EditableStringSetting(
    icon: Painter,
    text: String,
    value: String,
    weight: Float = 70f,
    onValueChange: (String) -> Unit = {},
    resetValue: Boolean = false,
) {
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
        // Weight 1f lets the title take whatever row width the icon, spacer and fixed-width field
        // leave over.
        Text(
            text,
            modifier = Modifier.weight(1f),
            style = BannerTheme.typography.p
        )
        Spacer(modifier = Modifier.width(8.dp))

        val focusManager = LocalFocusManager.current
        // rememberSaveable keeps the typed text across recomposition and saved-state restoration,
        // so later changes to value are ignored unless resetValue is set.
        var editValue by rememberSaveable { mutableStateOf(value) }

        // While resetValue stays true, every recomposition overwrites the typed text with value.
        if (resetValue) {
            editValue = value
        }

        // The number keyboard type is only a hint for the soft keyboard, so any text still reaches
        // onValueChange, which is called before the local copy is updated; Done clears focus from
        // the field.
        BasicTextField(
            value = editValue,
            onValueChange = {
                onValueChange(it)
                editValue = it
            },
            modifier = Modifier
                .width(weight.dp)
                .background(BannerTheme.colors.background, RoundedCornerShape(3.dp))
                .padding(4.dp),
            textStyle = BannerTheme.typography.p,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            maxLines = 1
        )
    }
}
