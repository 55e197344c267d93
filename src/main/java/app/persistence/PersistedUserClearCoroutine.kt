/*
 * Suspend transform that resets any stored UserToken to the protobuf default instance.
 */
package app.persistence

import app.storeconfig.UserToken

internal class PersistedUserClearCoroutine : suspend (UserToken) -> UserToken {

    override suspend operator fun invoke(t: UserToken): UserToken = UserToken.getDefaultInstance()

}
