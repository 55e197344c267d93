/*
 * Suspend transform that ignores the current UserToken and returns a new message holding only the
 * given token string.
 */
package app.persistence

import app.storeconfig.UserToken

internal class PersistedUserSaveCoroutine(private val value: String) : suspend (UserToken) -> UserToken {

    override suspend operator fun invoke(t: UserToken): UserToken =

        UserToken.newBuilder()

            .setUserToken(value)

            .build()

}
