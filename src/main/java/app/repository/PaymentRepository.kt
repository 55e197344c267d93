package app.repository

import app.rennorio.DralaViaApiService

class PaymentRepository(
    val api: DralaViaApiService
) : LifecycleRepository() {

    /**
     * Starts null; nothing in this class sets or clears it.
     */
    var token: String? = null
}
