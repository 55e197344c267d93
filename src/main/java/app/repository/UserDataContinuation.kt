/*
 * Fetches user data from the api, returning its response type unchanged.
 */
package app.repository

import app.rennorio.DralaViaApiService

suspend fun requestUserData(api: DralaViaApiService) =
    api.requestUserData()
