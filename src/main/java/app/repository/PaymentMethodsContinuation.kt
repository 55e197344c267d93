package app.repository

import com.dralavia.rennorio.model.RennorioPaymentMethods

suspend fun PaymentRepository.getPaymentMethods(
    basketId: String, 
    basketVersion: String, 
    basketCurrency: String, 
    paymentPlanId: String, 
    shipments: Map<String, Int>
): RennorioPaymentMethods {
    val result = api.getPaymentMethods(
        basketId = basketId,
        basketVersion = basketVersion,
        basketCurrency = basketCurrency,
        paymentPlanId = paymentPlanId,
        shipments = shipments
    )
    // Overwrites token with the new transactionId. If the API call throws, token keeps its
    // previous value.
    token = result.transactionId
    return result
}
