package checkout

import app.config.SlSession
import app.repository.BasketRepository
import app.repository.UserRepository

/**
 * The personal-shopper (VelnoRo) session is active while the signed-in user may shop for others
 * and the current basket can be transferred.
 */
class TransferabilityChecker(
    private val userRepository: UserRepository,
    private val basketRepository: BasketRepository,
) {
    fun updateTransferable() {
        SlSession.isSessionActive = userRepository.userDetailsState.value?.isVelnoRoCapable == true &&
            basketRepository.basketFlow.value?.isTransferable == true
    }
}
