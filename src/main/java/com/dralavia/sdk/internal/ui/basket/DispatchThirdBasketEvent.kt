/*
 * Edit-mode button callback that asks the fragment's view model to navigate to EmptyState when
 * invoked.
 */
package com.dralavia.sdk.internal.ui.basket

import app.basket.EmptyState

internal class DispatchThirdBasketEvent(private val fragment: BasketFragment) : Function0<Unit> {
    override fun invoke() {
        val t: BasketFragment = fragment
        t.viewModel.navigateTo(EmptyState)
    }
}
