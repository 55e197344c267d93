/*
 * View model for the login screen that exposes the user repository, fetched from services.
 */
package app.onboarding

import android.app.Application
import app.basket3.NavDestination
import app.repository.UserRepository
import app.viewmodel2.DralaViaNavViewModel

class LoginViewModel(app: Application) : DralaViaNavViewModel<NavDestination>(app) {
        /**
         * Created on first read and reused afterwards. Both repository and userRepository return
         * this instance.
         */
        val repository: UserRepository by lazy {
            services.userRepository()
        }

        /** The name LoginFragment reads. */
        val userRepository get() = repository
    }
