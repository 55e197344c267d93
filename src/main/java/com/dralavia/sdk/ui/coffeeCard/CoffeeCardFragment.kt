/*
 * Hosts the coffee card UI in a ComposeView and navigates on checkout results from the view model.
 * Between attach and detach the view model observes this fragment's lifecycle, so its polling
 * starts and stops with the fragment. Success pops the back stack. Failure opens the coffee card
 * promotion link taken from the session's links.
 */
package com.dralavia.sdk.ui.coffeeCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.checkout.ui.CheckoutResult
import theme.SlThemeContent as StoreLensRoot
import app.config.LinkType
import app.config.SlSession
import app.ui.tryOpenLinkUrl
import app.flow.observe

class CoffeeCardFragment : Fragment() {

    val viewModel by viewModels<CoffeeCardViewModel>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here routes onStart and onStop to the view model, which restarts or cancels
        // its refresh loop.
        lifecycle.addObserver(viewModel)
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(viewModel.scope) {
            when (it) {
                CheckoutResult.Success -> findNavController().navigateUp()
                CheckoutResult.Failure -> requireContext().tryOpenLinkUrl(LinkType.CoffeeCardPromotion, SlSession.state.links)
            }
        }
        (view as ComposeView).apply { setContent { StoreLensRoot { CoffeeCardRoot(this@CoffeeCardFragment) } } }
    }

    /**
     * Returns a bare ComposeView because onViewCreated casts the view to it before setting the
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext())
}
