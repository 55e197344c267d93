/*
 * Shows the checkout success screen in Compose and turns its actions into navigation. The view
 * model's state is first given the user email from the navigation arguments. Actions from the view
 * model's scope are then handled: a back-to-home action goes through the session navigator, and an
 * open-URL action navigates to the purchase list with that URL. The screen reports user input back
 * through the view model's postViewAction.
 */
package com.dralavia.sdk.internal.payment.success

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import analytics.AnalyticsDispatcher
import app.checkout.success.BackToHomeAction
import app.checkout.success.OpenUrl
import app.checkout.success.PaymentSuccessFragmentArgs
import app.checkout.success.PaymentSuccessScreen
import app.checkout.success.PaymentSuccessToPurchaseListDirections
import app.checkout.success.PaymentSuccessViewModel
import app.config.NavigationRouter
import app.config.SlSession
import app.event.Screen
import app.flow.observe
import frame.SuccessFrame
import kotlinx.coroutines.flow.update
import app.navigation.navigate
import theme.SlThemeContent

internal class PaymentSuccessFragment : Fragment() {

  private val viewModel: PaymentSuccessViewModel by viewModels()
  private val navArgs: PaymentSuccessFragmentArgs by navArgs()

  /**
   * Returns an empty ComposeView. onViewCreated casts the view back to ComposeView to set its
   * content, so the two methods must stay in step.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = ComposeView(requireContext())

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen logs it again.
    AnalyticsDispatcher.trackScreen(Screen.CheckoutSuccess)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    val userEmail = navArgs.userEmail
    viewModel.mutableState.update { it.copy(userEmail = userEmail) }
    observe(viewModel.scope) {
      when (it) {
        is BackToHomeAction -> SlSession.navigator.navigate(NavigationRouter.Destination.HomeDestination)
        is OpenUrl -> navigate(
          PaymentSuccessToPurchaseListDirections(
            it.url,
          ),
        )
      }
    }
    (view as ComposeView).setContent {
      SlThemeContent {
        SuccessFrame {
          Surface {
            PaymentSuccessScreen(
              viewModel.state,
              viewModel::postViewAction,
            )
          }
        }
      }
    }
  }
}
