/*
 * Store selector callback for TitledScreen; on each click it asks the fragment's view model to
 * navigate to BasketHomeDestination.
 */
package com.dralavia.sdk.internal.ui.basket

import app.basket.BasketHomeDestination

internal class DispatchFirstBasketEvent(private val fragment: BasketFragment) : Function0<Unit> {
    override fun invoke() {
        val t: BasketFragment = fragment
        t.viewModel.navigateTo(BasketHomeDestination)
    }
}
