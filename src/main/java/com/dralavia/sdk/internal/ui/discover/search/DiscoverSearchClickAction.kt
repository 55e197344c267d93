/*
 * Handles banner clicks. With no option selected it opens the options screen; otherwise it runs
 * ResetAlneToStateCoroutine on the fragment's view model.
 */
package com.dralavia.sdk.internal.ui.discover.search

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import com.hm.checkout.R.id as ResourceIds
import kotlinx.coroutines.launch
import alneto.ViewOption
import discover.search.ResetAlneToStateCoroutine
import app.navigation.navigate

internal class DiscoverSearchClickAction(private val state: ViewOption, private val fragment: DiscoverSearchFragment) : () -> Unit {

    override fun invoke() {
        if (state is ViewOption.None) {
            fragment.navigate(ActionOnlyNavDirections(ResourceIds.discoverSearchToAlneToOptions))
        } else {
            // Launched in the view model's scope, so the reset outlives this click and is
            // cancelled when the view model is cleared.
            fragment.viewModel.viewModelScope.launch {
                ResetAlneToStateCoroutine(fragment.viewModel).run()
            }
        }
    }
}
