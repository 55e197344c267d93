/*
 * Profile button callback that asks the fragment's view model to navigate to FooterItem when
 * invoked.
 */
package com.dralavia.sdk.internal.ui.basket

import app.basket.FooterItem

internal class DispatchSecondBasketEvent(private val fragment: BasketFragment) : Function0<Unit> {
    override fun invoke() {
        val t: BasketFragment = fragment
        t.viewModel.navigateTo(FooterItem)
    }
}
