package app.onboarding

import android.app.Application
import app.repository.UserRepository
import app.viewmodel2.DralaViaNavViewModel

class LoginViewModel(app: Application) : DralaViaNavViewModel<Any>(app) {
        /**
         * Resolved from services on first access, then reused for this model's lifetime.
         */
        val repository: UserRepository by lazy {
            services.userRepository
        }
    }
