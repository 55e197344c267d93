/*
 * Base for the app's view models: each instance gets a RepositoryProvider from SlSession when it
 * is constructed.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.config.SlSession
import di.RepositoryProvider

open class BaseViewModel(app: Application) : AndroidViewModel(app) {
    val services : RepositoryProvider = SlSession.getRepositoryProvider()
}
