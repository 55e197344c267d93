/*
 * Fetches the loyalty card from the view model's repository and writes the result into the view
 * model's coffee card state. A success becomes a Card and a failure becomes Unavailable.
 */
package app.store.ui

import app.checkout.ui.CoffeeCardState
import app.repository.Result
import kotlinx.coroutines.flow.update

internal class CoffeeCardLoader(
    private val vm: ExploreViewModel2
) {
    suspend fun load() {
        val repo = vm.loyaltyRepo
        when (val result = repo.getLoyaltyCard()) {
            is Result.Success -> {
                val card = result.value
                vm.mutableCoffeeCardState.update {
                    // canRedeem is true once the stamps reach the required count. For example, 10
                    // of 10 is redeemable and 9 of 10 is not.
                    CoffeeCardState.Card(
                        numberOfStamps         = card.numberOfStamps,
                        numberOfStampsRequired = card.numberOfStampsRequired,
                        qrCodeUrl              = card.url,
                        canRedeem              = card.numberOfStamps >= card.numberOfStampsRequired,
                    )
                }
            }
            is Result.Failure -> vm.mutableCoffeeCardState.update { CoffeeCardState.Unavailable }
        }
    }
}
