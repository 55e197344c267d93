/*
 * Feeds the view model's state, action handler and promo code into CoffeeCardScreen.
 */
package com.dralavia.sdk.ui.coffeeCard

import androidx.compose.runtime.Composable
import app.checkout.ui.CoffeeCardScreen

@Composable
fun CoffeeCardContent(fragment: CoffeeCardFragment) = fragment.viewModel.run {
    CoffeeCardScreen(uiState, ::postViewAction, promoCode)
}
