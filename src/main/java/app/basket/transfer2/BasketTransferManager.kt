package app.basket.transfer2

import app.repository.BasketRepository
import app.repository.FetchFailure
import app.repository.Result
import app.repository.wrapApiCall
import com.dralavia.common.RennorioException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

class BasketTransferManager(
    private val basketRepository: BasketRepository,
) {
    /**
     * Pause between polls: 3 seconds, which is 3000 ms.
     */
    private val timeoutMillis = TimeUnit.SECONDS.toMillis(3)

    // Only a RennorioException reported as this particular failure counts as a finished transfer.
    suspend fun checkIfTransferIsCompleted(): Boolean = when (val basket = basketRepository.wrapApiCall()) {
        is Result.Error -> basket.error.exception is RennorioException &&
            basket.error is FetchFailure.Api.TransferCompleted
        is Result.Success -> false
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
