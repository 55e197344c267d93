package app.persistence

import app.storeconfig.UserToken

internal class PersistedUserClearCoroutine {

    /**
     * Clearing returns the default instance, discarding any token in t.
     */
    suspend operator fun invoke(t: UserToken): UserToken = UserToken.getDefaultInstance()

}
