/*
 * Shows a modal dialog for pasting or typing text, driven by a login view state. PasteScreen
 * collects a StateFlow and, while the state's visible flag is set, renders PasteTextField with the
 * current token and error message. PasteTextField keeps no text of its own: it shows the value it
 * is given and reports edits, confirm and cancel through callbacks. The caller must therefore push
 * each edit back into the flow, or typed and pasted text never appears. Read-only mode swaps the
 * input for a progress bar and disables confirmation.
 */
package app.profile

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.flow.StateFlow
import theme.SlTheme as BannerTheme
import theme.SlTheme

/**
 * Binds the view state to the dialog and forwards the three callbacks unchanged, so it adds no
 * behaviour of its own beyond the visibility check.
 */
@Composable
fun PasteScreen(
    viewState: StateFlow<UserTokenLoginState>,
    onValueChange: (String) -> Unit = {},
    onPaste: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Because the source is a StateFlow, the first composition already has its current value, and
    // each new emission triggers a recomposition.
    val state = viewState.collectAsState()
    // Inside this block, token, errorMessage and visible are fields of the current view state.
    with(state.value) {
        // There is a single branch, so while visible is false nothing is composed and the dialog
        // is removed from the screen.
        when {
            // The modifier goes to the whole dialog, so its size animates when the error line or
            // progress bar appears or disappears.
            visible -> PasteTextField(
                value = token,
                error = errorMessage,
                onValueChange = { onValueChange(it) },
                onPaste = onPaste,
                onCancel = onCancel,
                modifier = Modifier
                    .animateContentSize()
                    .padding(horizontal = 20.dp)
            )
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PasteTextField(
    modifier: Modifier = Modifier,
    value: String,
    readOnly: Boolean = false,
    error: String? = null,
    onValueChange: (String) -> Unit = {},
    onPaste: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    // Read during composition and captured by the paste button's click handler below.
    val clipboardManager = LocalClipboardManager.current
    // This can be null when no software keyboard is available, which is why the Done action calls
    // hide through a safe call.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Tapping outside the dialog or pressing back calls onCancel, the same as the Cancel button.
    // The platform default width is turned off, so the width comes from the passed modifier and
    // content.
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            TextButton(
                onClick = onPaste,
                enabled = !readOnly,
            ) {
                // onPaste receives no text, so whoever handles it must read the value from its own
                // state.
                Text(text = "OK")
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onCancel,
            ) {
                Text(text = "Cancel")
            }
        },
        title = {
            Text(text = "Paste text")
        },
        text = {
            Column(modifier = Modifier.animateContentSize()) {
                Spacer(Modifier.height(24.dp))
                // In read-only mode the error text and the clipboard button are hidden along with
                // the field.
                if (readOnly) {
                    // While read-only, a progress bar stands in for the input
                    LinearProgressIndicator(Modifier, color = BannerTheme.colors.progress)
                } else {
                    // The field always shows the passed value. Typing only calls onValueChange,
                    // and the text changes once the caller supplies the new value.
                    TextField(
                        value = value,
                        onValueChange = { onValueChange(it) },
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = "Text") },
                        isError = error != null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                softwareKeyboardController?.hide()
                            }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = SlTheme.colors.background,
                            errorIndicatorColor = SlTheme.colors.error,
                            errorCursorColor = SlTheme.colors.error,
                            errorLabelColor = SlTheme.colors.error,
                        ),
                    )
                    // The caption appears only for a non-null error, and the same null check above
                    // turns on the field's error colours.
                    error?.let {
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = it,
                            style = SlTheme.typography.caption,
                            color = SlTheme.colors.error,
                        )
                    }
                    Spacer(Modifier.height(16.dp))
                    // Clipping before clickable keeps the ripple inside the rounded shape, and the
                    // 48 dp minimum height gives a large enough touch target.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(25))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                role = Role.Button,
                                onClick = {
                                    with(clipboardManager) {
                                        // Nothing happens when the clipboard holds no text.
                                        // Otherwise the clipboard text replaces the whole value
                                        // instead of being inserted at the cursor, because it goes
                                        // through the same callback as typing.
                                        getText()?.text?.let(onValueChange)
                                    }
                                }
                            )
                            .heightIn(min = 48.dp)
                    ) {
                        Row(
                            modifier = Modifier.padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The content description is what accessibility services read for this
                            // icon.
                            Icon(
                                imageVector = Icons.Filled.ContentPaste,
                                contentDescription = "Paste from clipboard",
                                tint = SlTheme.colors.accent,
                            )
                            Spacer(Modifier.width(4.dp))
                            Text(
                                text = "Paste",
                                color = SlTheme.colors.accent,
                            )
                        }
                    }
                }
            }
        },
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
