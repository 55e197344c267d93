/*
 * Renders a full-width banner in the brand primary color with a welcome title naming the store, a
 * body text, and a close icon button. ConstraintLayout places the three children. The title goes
 * through TitleConstraints, and the body sits under it with the same width. The button is centered
 * on the title line. Closing is left entirely to the caller through onCloseClicked.
 */
@file:JvmName("StoreWelcomeDialog")

package app.product.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.hm.checkout.R
import theme.SlTheme as BannerTheme
import theme.SlTheme as RzTheme

/**
 * Suppresses the lint warning about reading string resources through LocalContext inside a
 * composable.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun StoreWelcomeDialog(
    storeName: String?,
    onCloseClicked: () -> Unit,
) {
    // BannerTheme and RzTheme are both aliases of theme.SlTheme, so every color, typography, icon
    // and size here comes from the same theme.
    val colors = BannerTheme.colors

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colors.brandPrimary),
    ) {
        val (titleRef, textRef, closeButtonRef) = createRefs()
        // A null storeName is formatted as an empty string, so the title never shows the word
        // null.
        Text(
            modifier = Modifier.constrainAs(titleRef, TitleConstraints),
            text = LocalContext.current.getString(R.string.sl_explore_welcomeToStore_label, storeName.orEmpty()),
            style = RzTheme.typography.header_5,
            color = RzTheme.colors.rzDark,
            textAlign = TextAlign.Start,
        )
        // Linking both sides to the title keeps the body inside the title's 20.dp start and 60.dp
        // end margins. The 16.dp link to the parent bottom gives the banner its bottom padding.
        Text(
            text = LocalContext.current.getString(R.string.sl_explore_welcomeToStore_text),
            modifier = Modifier
                .constrainAs(
                    textRef,
                    constrainBlock = {
                        top.linkTo(titleRef.bottom)
                        start.linkTo(titleRef.start)
                        end.linkTo(titleRef.end)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    },
                ),
            style = RzTheme.typography.body,
            color = RzTheme.colors.rzDark,
        )

        // Linking top and bottom to the title centers the button vertically on it, and 6.dp from
        // the end keeps it inside the 60.dp strip the title leaves free.
        IconButton(
            onClick = { onCloseClicked() },
            modifier = Modifier
                .constrainAs(
                    closeButtonRef,
                    constrainBlock = {
                        top.linkTo(titleRef.top)
                        end.linkTo(parent.end, margin = 6.dp)
                        bottom.linkTo(titleRef.bottom)
                    },
                ),
        ) {
            // The icon size comes from the theme's size18 close-button value rather than a fixed
            // dp.
            Icon(
                modifier = Modifier.size(BannerTheme.closeButtonIconSize.size18),
                painter = BannerTheme.icons.close,
                contentDescription = null,
                tint = RzTheme.colors.rzDarkHigh,
            )
        }
    }
}
