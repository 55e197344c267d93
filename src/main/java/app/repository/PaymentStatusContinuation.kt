package app.repository

import com.dralavia.rennorio.model.RennorioPaymentStatus

/**
 * Passes the call straight through without touching repository state. Exceptions reach the caller.
 */
suspend fun PaymentRepository.getPaymentStatus(transactionId: String): RennorioPaymentStatus =
    api.getPaymentStatus(transactionId)
