/*
 * Shows a bottom sheet for one item taken from the navigation arguments, with its title, prices
 * and details, plus rows to remove it from the wishlist, share it and close the sheet.
 * onCreateDialog styles the system bars and onCreateView inflates the layout. onViewCreated then
 * binds the children and wires the listeners, so binding is usable only from onViewCreated on.
 * Removal runs as a coroutine in the view's lifecycle scope and dismisses the sheet only when the
 * repository reports success.
 */
package com.dralavia.sdk.internal.ui.wishlist.dialog

import android.annotation.SuppressLint
import app.ui.resolveColorAttr
import systembars.setLightStatusBar
import systembars.setLightNavigationBar
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import ui.binding.CloseButtonBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.hm.checkout.R
import com.dralavia.sdk.internal.ui.product.SlPriceView
import app.config.SlSession
import app.checkout.binding.PriceSummaryBinding
import app.ui.clipToCircleOutline
import java.io.IOException
import app.mapper.BasketMapper
import app.config.AnalyticsEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.flow.observe
import androidx.viewbinding.ViewBindings as ViewFinder
import app.wishlist.WishlistViewModel
import privaDor.ShareClickListener
import privaDor.PrivaDorDialogArgs

class PrivaDorDialog : BottomSheetDialogFragment() {

    /**
     * Holds the navigation arguments, not a view model. The item is read from them.
     */
    private val viewModel: PrivaDorDialogArgs by navArgs()
    private val wishlistViewModel: WishlistViewModel by viewModels()

    private lateinit var binding: PriceSummaryBinding

    /** The item the sheet is about. */
    internal val product get() = viewModel.product

    /**
     * Gives light status bar icons, non-light navigation bar icons and a navigation bar in the
     * theme's primary surface color. If the window is null, nothing is styled.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val color = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary)
            window?.run {
                setLightStatusBar(true)
                setLightNavigationBar(false)
                navigationBarColor = color
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.sl_wishlist_item_info_dialog, container, false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Updated before each lookup so the exception names the first absent child. The divider,
        // favoriteImage and favoriteText children are only checked for presence and are not
        // stored.
        var missingId = R.id.close
        binding = run bind@{
            val closeView = ViewFinder.findChildViewById<View>(view, R.id.close) ?: return@bind null
            val closeButton = CloseButtonBinding(closeView as ImageButton, 1)
            missingId = R.id.divider
            ViewFinder.findChildViewById<View>(view, R.id.divider) ?: return@bind null
            missingId = R.id.favoriteImage
            ViewFinder.findChildViewById<ImageView>(view, R.id.favoriteImage) ?: return@bind null
            missingId = R.id.favoriteText
            ViewFinder.findChildViewById<TextView>(view, R.id.favoriteText) ?: return@bind null
            missingId = R.id.itemPrice
            val priceView = ViewFinder.findChildViewById<SlPriceView>(view, R.id.itemPrice) ?: return@bind null
            missingId = R.id.itemTitle
            val titleText = ViewFinder.findChildViewById<MaterialTextView>(view, R.id.itemTitle) ?: return@bind null
            missingId = R.id.layoutFavorites
            val priceRow = ViewFinder.findChildViewById<LinearLayout>(view, R.id.layoutFavorites) ?: return@bind null
            missingId = R.id.layoutShare
            val totalRow = ViewFinder.findChildViewById<LinearLayout>(view, R.id.layoutShare) ?: return@bind null
            missingId = R.id.productDetails
            val label = ViewFinder.findChildViewById<TextView>(view, R.id.productDetails) ?: return@bind null
            PriceSummaryBinding(view as ConstraintLayout, closeButton, priceView, titleText, priceRow, totalRow, label)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // The remove row shows only when the wishlist toggle is on and no session is active.
        binding.priceRow.visibility =
            if (SlSession.state.featureToggles.wishlist && !SlSession.isSessionActive) View.VISIBLE else View.GONE

        val item = viewModel.product

        binding.titleText.text = item.name
        binding.priceView.setPrices(item.originalPrice, item.discountPrice)
        val details = BasketMapper.productDetails(requireContext(), item)
        binding.label.text = details
        // The details label is hidden when the mapped details are empty.
        binding.label.visibility = if (details.isNotEmpty()) View.VISIBLE else View.GONE

        binding.priceRow.setOnClickListener {
            // Launched in the view's lifecycle scope, so a removal in flight is cancelled if the
            // view is destroyed. Each tap launches a separate removal.
            viewLifecycleOwner.lifecycleScope.launch { removeFromFavourites() }
        }

        // The share row is hidden when the item has no online URL.
        binding.totalRow.visibility = if (item.onlineUrl == null) View.GONE else View.VISIBLE

        binding.totalRow.setOnClickListener(ShareClickListener(this, view))

        val closeButton = binding.closeButton.root

        closeButton.clipToCircleOutline()

        closeButton.setOnClickListener {
            dismiss()
        }

    }

    /** Removes the item from the wishlist; a successful removal dismisses the sheet. */
    private suspend fun removeFromFavourites() {
        run {

            val item = viewModel.product

            val success = wishlistViewModel.repository.remove(item)

            // On failure nothing else happens and the sheet stays open.
            if (success) {

                // Context is null once the fragment is detached, and then the sound is skipped.
                val context = context
                if (context != null)
                    try {
                        // An IOException from playback is printed and swallowed, so the sheet
                        // still dismisses after a successful removal.
                        SlSession.soundPlayer.play(context, AnalyticsEvent.DELETE_ITEM)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                dismiss()

            }

        }

    }
}

/**
 * Aliases used by onViewCreated: closeButton reads the binding's includedLayout, and totalRow
 * reads its rewardsView.
 */
private val PriceSummaryBinding.closeButton get() = includedLayout

private val PriceSummaryBinding.totalRow get() = rewardsView
