/*
 * Shows the manage-account screen with two actions, requesting a copy of the user's data and
 * deleting the account, both routed through ProfileManageAccountViewModel. A data request goes
 * straight to onRequestMyDataClicked. A delete tap does not open a dialog directly: it sends
 * ShowDeleteConfirmation through navigateTo, and the destinations observer builds the confirmation
 * dialog, whose OK button calls deleteAccount. The results of both actions come back through
 * destinations and are each shown in an alert dialog with only an OK button. The _state observer
 * swaps the progress bar with the content and fills in the email address.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.checkout.binding.DeleteAccountBinding as SlFragmentProfileManageAccountBinding
import app.event.Screen
import app.profile.ProfileManageAccountViewModel
import app.profile.ProfileManageAccountViewModel.DeleteAccountFailed
import app.profile.ProfileManageAccountViewModel.RequestDataFailure
import app.profile.ProfileManageAccountViewModel.RequestDataSuccess
import app.profile.ProfileManageAccountViewModel.ShowDeleteConfirmation
import app.profile.deleteAccount
import app.profile.onRequestMyDataClicked
import analytics.AnalyticsDispatcher
import com.hm.checkout.R
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.dialog.alertDialogBuilder as dialogBuilder
import app.ui.clipToCircleOutline
import app.flow.observe

/**
 * Fragment for the profile manage account screen
 * - Allow users to request data or delete account
 */

internal class ProfileManageAccountFragment : Fragment() {
    /**
     * Read only inside onViewCreated and in the listeners and observers registered there.
     */
    private val binding by viewBinding(SlFragmentProfileManageAccountBinding::bind)
    private val viewModel by viewModels<ProfileManageAccountViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SlFragmentProfileManageAccountBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the screen is tracked again each time it returns to the
        // foreground.
        AnalyticsDispatcher.trackScreen(Screen.ProfileManageAccount)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.root.clipToCircleOutline()
            // Closes the screen by popping the parent back stack.
            closeButton.root.setOnClickListener {
                parentFragmentManager.popBackStack()
            }

            requestMyDataLayout.setOnClickListener {
                // Starts the data request; its result comes back as RequestDataSuccess or
                // RequestDataFailure.
                viewModel.onRequestMyDataClicked()
            }

            deleteAccountLayout.setOnClickListener {
                // Sends the confirmation request through the view model, so the dialog is built in
                // the destinations observer.
                viewModel.navigateTo(ShowDeleteConfirmation)
            }
        }

        // Each effect builds a new dialog from requireContext; every branch uses the same title,
        // message and OK pattern except the confirmation, which also has Cancel.
        observe(viewModel.destinations) { effect ->
            when (effect) {
                ShowDeleteConfirmation -> {
                    requireContext().dialogBuilder().apply {
                        setTitle(R.string.sl_profileManageAccount_confirmDeleteMyData_label)
                        setMessage(R.string.sl_profileManageAccount_confirmDeleteMyData_text)
                        // Only this button starts the deletion; a failure comes back as
                        // DeleteAccountFailed.
                        setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
                            viewModel.deleteAccount()
                        }
                        // Cancel runs no action of its own, so the account is left as it is.
                        setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> Unit }
                        show()
                    }
                }
                DeleteAccountFailed -> {
                    requireContext().dialogBuilder().apply {
                        setTitle(R.string.sl_profileManageAccount_deleteMyData_error_label)
                        setMessage(R.string.sl_profileManageAccount_deleteMyData_error_text)
                        // The error dialog's OK runs no action and does not retry the deletion.
                        setPositiveButton(R.string.sl_general_ok_action) { _, _ -> Unit }
                        show()
                    }
                }
                RequestDataSuccess -> {
                    requireContext().dialogBuilder().apply {
                        setTitle(R.string.sl_profileManageAccount_dataRequested_label)
                        setMessage(R.string.sl_profileManageAccount_dataRequested_text)
                        // The OK button runs no action, so the user stays on this screen.
                        setPositiveButton(R.string.sl_general_ok_action) { _, _ -> Unit }
                        show()
                    }
                }
                RequestDataFailure -> {
                    requireContext().dialogBuilder().apply {
                        setTitle(R.string.sl_profileManageAccount_dataRequested_error_label)
                        setMessage(R.string.sl_profileManageAccount_dataRequested_error_text)
                        // As with the success dialog, OK runs no action and the request is not
                        // retried.
                        setPositiveButton(R.string.sl_general_ok_action) { _, _ -> Unit }
                        show()
                    }
                }
            }
        }

        // Unlike the other fragment, this reads the view model's _state directly.
        observe(viewModel._state) { state ->
            with(binding) {
                progressBar.isVisible = state.isLoading
                // While loading, the content is hidden and only the progress bar shows.
                inputLayout.isVisible = state.isLoading.not()

                // A null email leaves both texts as they were; otherwise the same address appears
                // under both actions.
                state.emailAddress?.let {
                    emailRequestMyDataText.text = it
                    emailDeleteAccountText.text = it
                }
            }
        }

        // Pads only top and bottom by the system-bar insets and returns the insets unchanged to
        // the caller.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
