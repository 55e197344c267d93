/*
 * Exposes the API service for transfer calls and extends LifecycleRepository.
 */
package app.repository

import app.rennorio.DralaViaApiService

class TransferRepository(
    val api: DralaViaApiService,
) : LifecycleRepository()
