/*
 * Shows a single receipt as HTML in a WebView. The date, store id and receipt number from the
 * navigation arguments are handed to PurchaseReceiptViewModel. The fragment renders any html that
 * arrives in uiState and navigates back when the view model emits ReloadEvent. When isRefund is
 * set, the heading switches to the return receipt title.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.purchasehistory.PurchaseReceiptFragmentArgs
import app.purchasehistory.PurchaseReceiptViewModel
import app.purchasehistory.ReloadEvent
import app.checkout.binding.ReceiptBinding as SlFragmentPurchaseReceiptBinding
import com.hm.checkout.R
import app.flow.observe
import app.ui.clipToCircleOutline
import com.melsanor.apputils.appcompat.ui.viewBinding

internal class PurchaseReceiptFragment : Fragment() {

    private val navArgs: PurchaseReceiptFragmentArgs by navArgs()

    private val viewModel: PurchaseReceiptViewModel by viewModels()

    private val binding by viewBinding { SlFragmentPurchaseReceiptBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SlFragmentPurchaseReceiptBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navArgs.isRefund) {
            binding.heading.text =
                requireContext().getString(R.string.sl_profileReturnReceipt_title_label)
        }

        // This runs on every view creation, including when the view is rebuilt from the back
        // stack, so the view model receives the arguments each time.
        viewModel.onViewCreated(
            navArgs.date,
            navArgs.storeId,
            navArgs.receiptNumber,
        )

        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.root.updatePadding(top = topInset)
            insets
        }
        binding.closeButton.root.clipToCircleOutline()
        // The close button finishes the whole hosting activity rather than popping this fragment.
        binding.closeButton.root.setOnClickListener { requireActivity().finish() }

        observe(viewModel.uiState) { state ->

            binding.progressBar.isVisible = state.isLoading

            // A null html leaves the WebView showing whatever it last loaded.
            state.html?.let {
                // Passing the markup as Base64 with the "base64" encoding keeps loadData from
                // treating characters such as # or % as URL syntax. The bytes come from Kotlin's
                // default UTF-8 conversion and are encoded without trailing padding.
                val encodedHtml = Base64.encodeToString(it.toByteArray(), Base64.NO_PADDING)
                binding.receiptWebView.loadData(encodedHtml, "text/html", "base64")
            }
        }
        observe(viewModel.destinations) { event ->
            when (event) {
                // A ReloadEvent returns to the previous screen instead of staying on the receipt.
                ReloadEvent -> findNavController().navigateUp()
                else -> Unit
            }
        }
    }
}
