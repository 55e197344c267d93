/*
 * Draws a full-width sheet header with a title and a close button, then renders the caller's
 * content below it in one column. The header uses a ConstraintLayout so the title's width stops at
 * the close button. The button only forwards taps to onCloseClick, so closing the sheet is left to
 * the caller.
 */
package app.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.hm.checkout.R
import theme.LocalSlTypography

@Composable
fun ModalSheet(
    title: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 18.dp, end = 8.dp)
        ) {
            // Exactly two references are created, one per constrained child; each must be used by
            // one constrainAs call.
            val (titleRef, closeRef) = createRefs()

            // Title fills the space between the parent's start and the close button
            Text(
                text = title,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(closeRef.start)
                    // With fillToConstraints, a long title wraps inside the span up to the button
                    // instead of running under the icon.
                    width = Dimension.fillToConstraints
                },
                textAlign = TextAlign.Start,
                style = LocalSlTypography.current.titleLarge
            )

            IconButton(
                onClick = onCloseClick,
                modifier = Modifier
                    .constrainAs(closeRef) {
                        // Linking to both the title's top and its bottom centres the button on the
                        // title's height, including when the title wraps to several lines.
                        top.linkTo(titleRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(titleRef.bottom)
                    }
                    .clip(CircleShape)
            ) {
                Icon(
                    painter = painterResource(R.drawable.sl_ic_close_small),
                    contentDescription = stringResource(R.string.sl_general_close_action)
                )
            }
        }
        // Content sits outside the padded ConstraintLayout, so it gets none of the header's
        // padding and must add its own.
        content()
    }
}
