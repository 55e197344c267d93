/*
 * Emits a terms prompt event when the user details show a verified account with no terms-accepted
 * date; null details do nothing.
 */
package app.dralavia.menu

import com.dralavia.sdk.internal.repository.UserDetails

class UserDetailsObserver(
    private val viewModel: MainViewModel
) : (UserDetails?) -> Unit {
    override fun invoke(details: UserDetails?) {
        details?.let {
            if (it.isVerified && it.termsAcceptedDate == null) {
                viewModel.mutableEvents.tryEmit(Unit)
            }
        }
    }
}
