/*
 * Shows the wishlist as a RecyclerView list under a Compose top bar, driven by two flows from
 * WishlistViewModel. onViewCreated must build the adapter before anything else, because the state
 * observer and setupViews both use it. The filters flow redraws the top bar, and the state flow
 * toggles the loader and empty view and submits sorted rows. The adapter gets a callback that
 * opens product details, while each row also carries its own WishlistItemMoreAction.
 */
package com.dralavia.sdk.ui.wishlist

import app.list.ItemListAdapter.Companion.submitList
import analytics.AnalyticsDispatcher
import android.os.Bundle
import android.view.View
import androidx.compose.material.Surface
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import app.common.SharedClickListener
import app.repository.toProduct
import app.ui.screen.TitledScreen
import app.wishlist.WishlistAdapter
import app.wishlist.WishlistItemComparator
import app.wishlist.WishlistItemMoreAction
import app.wishlist.WishlistRow
import app.wishlist.WishlistToProductDetails
import app.wishlist.WishlistViewModel
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentWishlistBinding
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import app.navigation.navigate
import app.flow.observe
import app.event.Screen
import app.config.NavigationRouter
import app.config.SlSession
import theme.SlThemeContent

class WishlistFragment : Fragment(R.layout.sl_fragment_wishlist) {

    private val viewModel: WishlistViewModel by viewModels()

    private val binding by viewBinding(SlFragmentWishlistBinding::bind)

    private lateinit var adapter: WishlistAdapter

    /**
     * Tracking runs in onResume rather than onViewCreated, so the Favourites screen is reported
     * each time the user comes back to it, even when the view is not recreated.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.Favourites)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call must come first: adapter is a lateinit property, and reading it before it is
        // assigned throws.
        initAdapter()
        observeViewModelEvents()
        setupViews()
        // Only the top padding takes the system bars' inset; the bottom padding is kept.
        ViewCompat.setOnApplyWindowInsetsListener(view) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.setPadding(root.paddingLeft, bars.top, root.paddingRight, root.paddingBottom)
            // The insets are returned unconsumed so that child views still receive them.
            insets
        }
    }

    private fun initAdapter() {
        // The adapter uses the activity as its context, and its onMoreClicked callback maps the
        // entry to a product and navigates to product details.
        adapter = WishlistAdapter(
            requireActivity(),
            onMoreClicked = {
                navigate(
                    WishlistToProductDetails(
                        ProductDetailsNavArgs(toProduct(it.item))
                    )
                )
            },
        )
    }

    private fun observeViewModelEvents() {
        // Each filters emission calls setContent again, so the top bar always shows the latest
        // store, verification and profile values.
        observe(viewModel.filters) { topbarModel ->
            binding.topBar.setContent {
                SlThemeContent {
                    Surface {
                        // The back button is hidden. Profile taps go through the session navigator
                        // to the account destination, while store selection uses this fragment's
                        // nav graph action.
                        TitledScreen(
                            requireContext().getString(R.string.sl_favorites_title_label),
                            topbarModel.store,
                            topbarModel.isStoreVerified,
                            topbarModel.isVelnoRo,
                            topbarModel.showProfile,
                            isBackButtonVisible = false,
                            onProfileClick = { SlSession.navigator.navigate(NavigationRouter.Destination.AccountDestination) },
                            onClickStoreSelector = { navigate(ActionOnlyNavDirections(R.id.wishlistToSelectStore)) },
                        )
                    }
                }
            }
        }

        observe(viewModel.state) { state ->
            binding.wishlistLoader.isVisible = state.isLoading
            // If wishlist or its items are null, submitList is skipped and the list keeps the rows
            // it already shows.
            state.wishlist
                ?.items
                ?.map {
                    WishlistRow.Item(
                        item = it,
                        onMoreClicked = WishlistItemMoreAction(this, it)
                    )
                }
                ?.let {
                    adapter.submitList(
                        it.sortedWith(WishlistItemComparator())
                    )
                }
            // The empty view appears only after data has loaded with null or empty items. For
            // example, isDataLoaded true with zero items shows it, while isDataLoaded false hides
            // it whatever the items are.
            binding.emptyView.isVisible = state.isDataLoaded && state.wishlist?.items.isNullOrEmpty()
        }
    }

    private fun setupViews() {
        binding.wishlistItems.adapter = adapter
        binding.scanItems.setOnClickListener(SharedClickListener(2))
    }
}
