/*
 * Forwards an e-mail address to the api's sign-in link request, returning nothing.
 */
package app.repository

import app.rennorio.DralaViaApiService

suspend fun requestSignInLink(api: DralaViaApiService, email: String) {
    api.requestSignInLink(email)
}
