/*
 * Lays out a tab header as a Column: a flat TopAppBar on surfacePrimary with the title in
 * labelExtraLarge, then the store row. The bar holds an optional back arrow in its navigation slot
 * and the delete and profile buttons in its actions slot. It keeps no state; each click goes
 * straight to the caller's callback, and the visibility flags only decide which buttons are
 * composed.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Person
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.repository.Store
import app.ui.buttons.drawIconButton
import bralavex.StoreDetails
import com.hm.checkout.R
import theme.LocalSlColors
import theme.LocalSlTypography

/**
 * A tab's title bar with the tab's own buttons (profile, edit mode, back) and, below it, the
 * store row ([openingHoursText] is the store shown; none without a store).
 */
@Composable
fun TitledScreen(
    titleText: String,
    openingHoursText: Store?,
    isStoreVerified: Boolean,
    isVelnoRo: Boolean,
    isProfileButtonVisible: Boolean,
    isBackButtonVisible: Boolean,
    onClickStoreSelector: () -> Unit,
    onProfileClick: () -> Unit,
    isEditModeVisible: Boolean = false,
    isEditModeEnabled: Boolean = false,
    onClickEditMode: () -> Unit = {},
    onBackClick: () -> Unit = {},
) {
    // The 24 dp top padding sits above both the bar and the store row, since both are in this
    // column.
    Column(modifier = Modifier.fillMaxWidth().padding(top = 24.dp)) {
        TopAppBar(
            title = { Text(text = titleText, style = LocalSlTypography.current.labelExtraLarge) },
            navigationIcon = if (isBackButtonVisible) {
                {
                    // When isBackButtonVisible is false, navigationIcon gets null rather than an
                    // empty lambda, so TopAppBar reserves no navigation area before the title.
                    drawIconButton(
                        icon = painterResource(R.drawable.sl_ic_arrow_back_small),
                        contentDescription = stringResource(R.string.sl_general_back_action),
                        onClick = onBackClick,
                    )
                }
            } else null,
            actions = {
                if (isEditModeVisible) {
                    // The delete icon carries the clear-bag label and calls onClickEditMode.
                    // isEditModeVisible decides whether it is composed at all, and
                    // isEditModeEnabled only greys it out, so a visible but disabled button takes
                    // space and ignores taps.
                    drawIconButton(
                        icon = rememberVectorPainter(Icons.Outlined.Delete),
                        contentDescription = stringResource(R.string.sl_basket_clearBag_label),
                        onClick = onClickEditMode,
                        enabled = isEditModeEnabled,
                    )
                }
                if (isProfileButtonVisible) {
                    // Composed after the delete button, so it sits last in the action row when
                    // both show.
                    drawIconButton(
                        icon = rememberVectorPainter(Icons.Outlined.Person),
                        contentDescription = stringResource(R.string.sl_basket_profile_action),
                        onClick = onProfileClick,
                    )
                }
            },
            backgroundColor = LocalSlColors.current.surfacePrimary,
            elevation = 0.dp,
        )
        // openingHoursText holds a Store; with null no store row is drawn, and only the store's
        // name is passed on, together with the two flags.
        openingHoursText?.let { store ->
            StoreDetails(
                storeName = store.name,
                isLocationVerified = isStoreVerified,
                isVelnoRo = isVelnoRo,
                onClick = onClickStoreSelector,
            )
        }
    }
}
