package app.basket.transfer2

import app.repository.BasketRepository
import app.repository.Result
import app.repository.wrapApiCall
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class BasketTransferManager(
    private val basketRepository: BasketRepository,
) {
    /**
     * Pause between polls: 3 seconds, which is 3000 ms.
     */
    private val timeoutMillis = TimeUnit.SECONDS.toMillis(3)

    // The transfer is finished once the basket reads as redeemed (another user claimed it); a
    // failed fetch counts as not finished yet.
    suspend fun checkIfTransferIsCompleted(): Boolean = when (val redeemed = wrapApiCall { basketRepository.checkIfRedeemIsCompleted() }) {
        is Result.Failure -> false
        is Result.Success -> redeemed.value
    }

    /**
     * There is no attempt limit. The loop ends only on completion, on an exception, or when the
     * coroutine is cancelled during delay.
     */
    suspend fun pollTransferCompleted(): Boolean {
        while (true) {
            // A successful basket fetch means the transfer is not finished yet, so polling
            // continues.
            if (checkIfTransferIsCompleted()) return true
            delay(timeoutMillis)
        }
    }
}
