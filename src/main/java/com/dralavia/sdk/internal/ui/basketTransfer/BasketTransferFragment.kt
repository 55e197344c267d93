/*
 * Runs the basket transfer screen. When its view is created, it asks the view model to transfer
 * the basket of the given type. It then turns the view model's destination events into back
 * navigation or alert dialogs. The view model observes the fragment's lifecycle from onAttach
 * until onDetach. System back presses become a BackAction for the view model instead of the
 * default pop. The visible content is drawn by RootContent, which receives the fragment itself.
 */
package com.dralavia.sdk.internal.ui.basketTransfer

import android.content.Context
import app.dialog.alertDialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.basket.transfer.ActionCallbackEvent
import app.basket.transfer.BackAction
import app.basket.transfer.BasketTransferFragmentArgs
import shoppingbag.RetryListener as CallbackClickListener
import app.basket.transfer.EmptyTransferState
import app.basket.transfer.RetryTransferEvent
import app.basket.transfer.ShowErrorEvent
import app.listeners.MultiFragmentDialogClickListener
import app.event.Screen
import analytics.AnalyticsDispatcher
import com.hm.checkout.R
import app.flow.observe
import theme.SlThemeContent as SdkTheme
import ui.DialogHolder as AlertDialogController

internal class BasketTransferFragment : Fragment() {

    /**
     * Not private, so code that holds the fragment, such as RootContent, can reach the view model.
     */
    val viewModel by viewModels<BasketTransferViewModel>()
    private val args by navArgs<BasketTransferFragmentArgs>()
    private val alertDialogs = AlertDialogController()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the view model on the fragment's own lifecycle, not the view lifecycle. It
        // therefore keeps getting events while the view is destroyed and rebuilt, until onDetach
        // removes it.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
    }

    override fun onDetach() {
        super.onDetach()
        lifecycle.removeObserver(viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so each return counts as a
        // new screen view.
        AnalyticsDispatcher.trackScreen(Screen.TransferBasket)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs each time the view is created, so a screen rebuilt from the back stack requests the
        // transfer again.
        viewModel.requestTransfer(args.type)

        // The callback is enabled from the start and tied to the view lifecycle. While the view
        // exists it takes over back presses, and it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.postViewAction(BackAction)
            }
        })

        // Three destinations are singletons matched by equality. ActionCallbackEvent carries data,
        // so it is matched by type.
        observe(viewModel.destinations) {
            when (it) {
                // With nothing to transfer, the screen closes.
                EmptyTransferState -> findNavController().popBackStack()
                // The OK button routes through a listener that receives this fragment and the
                // value 1. Cancel has no listener, so it only closes the dialog.
                RetryTransferEvent -> {
                    alertDialogs.show(
                        alertDialogBuilder(requireContext())
                            .setTitle(R.string.sl_basketTransfer_nextConfirmation_label)
                            .setMessage(R.string.sl_basketTransfer_nextConfirmation_text)
                            .setPositiveButton(R.string.sl_general_ok_action, MultiFragmentDialogClickListener(this, 1))
                            .setNegativeButton(R.string.sl_general_cancel_action, null)
                            .create()
                    )
                }
                // A generic error with only an OK button, which closes the dialog and does nothing
                // else.
                ShowErrorEvent -> {
                    alertDialogs.show(
                        alertDialogBuilder(requireContext())
                            .setTitle(R.string.sl_general_undefinedProblem_error_label)
                            .setMessage(R.string.sl_general_undefinedProblem_error_text)
                            .setPositiveButton(R.string.sl_general_ok_action, null)
                            .create()
                    )
                }
                is ActionCallbackEvent -> {
                    // The retry button passes the event's own callback to the listener with the
                    // value 0. There is no cancel button.
                    alertDialogs.show(
                        alertDialogBuilder(requireContext())
                            .setTitle(R.string.sl_general_undefinedProblem_error_label)
                            .setMessage(R.string.sl_general_undefinedProblem_error_text)
                            .setPositiveButton(R.string.sl_general_retry_action, CallbackClickListener(it.callback, 0))
                            .create()
                    )
                }
            }
        }
        (view as ComposeView).setContent {
            SdkTheme {
                RootContent(fragment = this)
            }
        }
    }

}
