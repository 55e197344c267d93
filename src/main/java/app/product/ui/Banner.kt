/*
 * Draws a full-width banner: a background picture (the given painter, otherwise an image loaded
 * from imageUrl), with a centered column on top holding an optional label tag, a title and
 * subtitle block, and an optional button. Whether a picture source is present switches the text
 * and button styling. With one, the banner uses smaller type, 8dp text side padding and the
 * default button style. Without one, it uses larger type, no side padding and the primary button.
 * Label colors are looked up in the LocalLabels tag table by the label text.
 */
package app.product.ui

import androidx.compose.ui.graphics.Color
import theme.LocalLabels
import theme.LocalSlColors
import theme.LocalSlTypography
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.ButtonState
import app.ui.buttons.PrimaryButton
import app.ui.buttons.drawDefaultButton
import coil.compose.AsyncImage
import ui.productdetails.LabelData
import ui.productdetails.LabelText

@Composable
fun Banner(
    imageUrl: String? = null,
    title: String? = null,
    subtitle: String? = null,
    labelText: String? = null,
    buttonText: String? = null,
    isButtonEnabled: Boolean = true,
    onButtonClick: () -> Unit = {},
    icon: Painter? = null
) {
    val twClient = LocalLabels.current
    // True when imageUrl has text or an icon painter is given. For example, imageUrl "" with icon
    // null gives false, so the larger styles and PrimaryButton are used.
    val hasImageOrIcon = imageUrl.isNullOrEmpty().not() || icon != null
    // Applied only to the start and end of the title and subtitle texts, not to the label or
    // button.
    val padding = if (hasImageOrIcon) 8.dp else 0.dp
    val textStyleTitle = if (hasImageOrIcon) LocalSlTypography.current.h3 else LocalSlTypography.current.h1
    val textStyleSubtitle = if (hasImageOrIcon) LocalSlTypography.current.pSmall else LocalSlTypography.current.p
    val buttonState = if (isButtonEnabled) ButtonState.Enabled else ButtonState.Disabled
    Box(
        modifier = Modifier.fillMaxWidth().background(LocalSlColors.current.bannerBackground),
        contentAlignment = Alignment.Center
    ) {
        // The icon painter takes precedence over imageUrl. Both branches fill the width and crop,
        // so the picture sets the banner's height.
        if (icon != null) {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = icon,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        } else {
            // Also reached when imageUrl is null or empty; hasImageOrIcon is false in that case.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        // Declared after the picture inside the Box, so it is drawn over it, centered. There is
        // 5dp between the label, the text block and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp, vertical = 24.dp)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // Any non-null label is shown, including an empty string.
            if (labelText != null) {
                // Colors of the matching tag, else of the default tag
                val textColor = twClient.tags[labelText]?.textColorCompose ?: twClient.defaultTag.textColorCompose
                val backgroundColor =
                    twClient.tags[labelText]?.backgroundColorCompose
                        ?: twClient.defaultTag.backgroundColorCompose
                // The stored colors are converted with toULong and passed to Color's raw ULong
                // constructor, so they must already hold Compose packed color values.
                LabelText(
                    data = LabelData(
                        text = labelText,
                        textColor = Color(textColor.toULong()),
                        backgroundColor = Color(backgroundColor.toULong())
                    )
                )
            }
            // The block is skipped only when both title and subtitle are null or empty.
            if (!title.isNullOrEmpty() || !subtitle.isNullOrEmpty()) {
                // Uses the same bannerBackground as the outer Box, so this block covers the
                // picture behind the text.
                Column(modifier = Modifier.background(LocalSlColors.current.bannerBackground)) {
                    if (!title.isNullOrEmpty()) {
                        Text(
                            title,
                            modifier = Modifier.padding(start = padding, top = 8.dp, end = padding),
                            style = textStyleTitle,
                        )
                    } else {
                        // Without a title, this 8dp gap stands in for the title's top padding.
                        Spacer(Modifier.height(8.dp))
                    }
                    if (!subtitle.isNullOrEmpty()) {
                        Text(
                            subtitle,
                            modifier = Modifier.padding(start = padding, end = padding, bottom = 12.dp),
                            style = textStyleSubtitle
                        )
                    } else {
                        // Without a subtitle, a 4dp gap replaces the subtitle and its 12dp bottom
                        // padding.
                        Spacer(Modifier.height(4.dp))
                    }
                }
            }
            // Any non-null text shows the button, even an empty one.
            if (buttonText != null) {
                if (hasImageOrIcon) {
                    // Shadows the icon parameter. The arrow drawable is used only when the
                    // banner's picture came from imageUrl; when an icon painter was passed, the
                    // button gets no icon.
                    val icon: Painter? = when (icon) {
                        null -> painterResource(com.hm.checkout.R.drawable.sl_ic_arrow_right)
                        else -> null
                    }
                    drawDefaultButton(onClick = { onButtonClick() }, text = buttonText, state = buttonState, icon = icon)
                } else {
                    PrimaryButton(onClick = { onButtonClick() }, text = buttonText, state = buttonState)
                }
            }
        }
    }
}
