/*
 * Shows a bottom sheet where the user confirms privacy terms. The sheet cannot be dragged away or
 * cancelled, so it closes when the view model's UI state sets navigateBack. The info text gets two
 * tappable links that open the terms and privacy pages from the session's link list. Key events
 * and the confirm checkbox are handed to listeners built with this fragment.
 */
package com.hm.dralavia.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.config.LinkType
import app.config.SlSession
import app.flow.observe as observeFlow
import app.ui.tryOpenLinkUrl
import app.privacy.UserPrivacyKeyListener
import app.privacy.UserPrivacyViewModel
import extensions.setClickableSpan as addLink
import app.ui.resolveColorAttr
import app.widget.CheckedChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.checkout.R
import ui.binding.InfoPrivacyBinding as FragmentUserPrivacyBinding

class UserPrivacyFragment : BottomSheetDialogFragment() {

    internal val viewModel: UserPrivacyViewModel by viewModels()
    private val binding by viewBinding(FragmentUserPrivacyBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window can be null, and then the navigation bar color is not set. Otherwise the
        // color is read from the theme attribute at this point.
        dialog.window?.setNavigationBarColor(requireActivity().resolveColorAttr(R.attr.slColorBrandSecondary))

        dialog.setOnKeyListener(UserPrivacyKeyListener(this))

        // The cast assumes the base class returns a BottomSheetDialog. Turning off dragging and
        // setting isCancelable to false keep swipes, outside taps and back presses from dismissing
        // the sheet on their own.
        dialog as BottomSheetDialog
        dialog.behavior.isDraggable = false
        isCancelable = false

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to container, as fragments require, and returns the root
        // view.
        return FragmentUserPrivacyBinding.bind(inflater.inflate(
            R.layout.fragment_user_privacy,
            container,
            false
        )).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val termsOfServiceText = getString(R.string.privacyModal_termsOfService_action)
        val privacyNoticeText = getString(R.string.privacyModal_privacyNotice_action)

        // Both links go onto one SpannableString copy of the current text. That copy is set back
        // once, so the view ends up with both spans.
        val infoTextOriginal = binding.infoText.text
        val spannableOutput = SpannableString(infoTextOriginal)

        spannableOutput.addLink(infoTextOriginal.toString(), termsOfServiceText) {
            requireContext().tryOpenLinkUrl(LinkType.TermsAndConditions, SlSession.state.links)
        }
        spannableOutput.addLink(infoTextOriginal.toString(), privacyNoticeText) {
            requireContext().tryOpenLinkUrl(LinkType.PrivacyPolicy, SlSession.state.links)
        }

        // Without LinkMovementMethod, taps on the clickable spans would not reach their handlers.
        binding.infoText.movementMethod = LinkMovementMethod()
        binding.infoText.text = spannableOutput

        binding.privacyConfirm.checkbox.setOnCheckedChangeListener(CheckedChangeListener(1, this))

        // Collects the UI state. Each emission with navigateBack set pops this sheet off the
        // navigation stack.
        observeFlow(viewModel.uiState) { uiState ->
            if (uiState.navigateBack) {
                findNavController().navigateUp()
            }
        }
    }
}
