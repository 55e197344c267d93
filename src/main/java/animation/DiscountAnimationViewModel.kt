/*
 * Navigates with DiscountAnimationEvent and keeps a DiscountAnimationState flow that starts at its
 * defaults.
 */
package animation

import android.app.Application
import app.viewmodel2.DralaViaNavViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class DiscountAnimationViewModel(app: Application)
    : DralaViaNavViewModel<DiscountAnimationEvent>(app) {
    private val stateHolder = MutableStateFlow(DiscountAnimationState())
    /**
     * Exposes the mutable flow itself, so the end handlers write state.value directly.
     */
    val state = stateHolder
}
