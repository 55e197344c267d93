/*
 * Builds the basket's TitledScreen from the top bar state, choosing a title string and wiring its
 * three click callbacks to handlers that navigate through the fragment's view model.
 */
package com.dralavia.sdk.internal.ui.basket

import androidx.compose.runtime.Composable
import app.basket.BasketTopBarState
import com.hm.checkout.R
import app.ui.screen.TitledScreen

@Composable
internal fun BasketContentComposable(
    state: BasketTopBarState,
    fragment: BasketFragment
) {
    val modalRouter = fragment.requireContext()
    // The title depends on isVelnoRo, which also goes to TitledScreen; requireContext throws
    // unless the fragment is attached.
    val bagTitle = if (state.isVelnoRo) {
        modalRouter.getString(R.string.sl_basket_velnoRoTitle_label)
    } else {
        modalRouter.getString(R.string.sl_basket_title_label)
    }

    // The back button is always hidden here.
    TitledScreen(
        titleText = bagTitle,
        openingHoursText = state.store,
        isStoreVerified = state.isStoreVerified,
        isVelnoRo = state.isVelnoRo,
        isProfileButtonVisible = state.showProfile,
        isBackButtonVisible = false,
        onClickStoreSelector = DispatchFirstBasketEvent(fragment),
        onProfileClick = DispatchSecondBasketEvent(fragment),
        isEditModeVisible = state.showDelete,
        isEditModeEnabled = state.deleteEnabled,
        onClickEditMode = DispatchThirdBasketEvent(fragment)
    )
}
