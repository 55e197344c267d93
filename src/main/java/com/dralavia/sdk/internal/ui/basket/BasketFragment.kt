/*
 * Renders the shopping basket screen from the view model's basket state and routes the view
 * model's destination events to navigation calls or dialogs. Each basket state sets which views
 * are visible, fills the checkout totals, rebuilds the adapter's flat row list through DiffUtil
 * and redraws a bundle-discount progress bar. The adapter and its data observer are created in
 * onViewCreated, and onDestroyView unregisters that observer. bundleLevel and the discount view's
 * last data carry the previously drawn bundle level between states so the bar can animate from it.
 * Taps on rows come back through BasketItemListener and are forwarded to the view model.
 */
package com.dralavia.sdk.internal.ui.basket

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hm.checkout.R
import com.dralavia.sdk.databinding.SlFragmentBasketBinding
import com.dralavia.sdk.internal.repository.data.BasketItem
import com.dralavia.sdk.internal.ui.basketTransfer.TransferType
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs
import analytics.AnalyticsDispatcher
import app.basket.BasketAdapter
import app.basket.BasketAdapter.BasketItemListener
import app.basket.BasketAdapter.ListItem
import app.basket.BasketDestination
import app.basket.BasketDiffCallback
import app.basket.BasketEventNone
import app.basket.BasketHomeDestination
import app.basket.BasketScrollListener
import app.basket.BasketToBasketClaimed
import app.basket.BasketToBasketProductDetails
import app.basket.BasketToBasketTransfer
import app.basket.BasketToMoreItemInfo
import app.basket.BasketViewModel
import app.basket.BasketViewModel.CheckoutButtonType
import app.basket.Claimed
import app.basket.DefaultItemState
import app.basket.DividerItem
import app.basket.EmptyItem
import app.basket.EmptyState
import app.basket.ErrorItem
import app.basket.FooterItem
import app.basket.LoadingItem
import app.basket.LoadingState
import app.basket.More
import app.basket.ProductDetails
import app.basket.RetryItem
import app.basket.StoreOverride
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.mapper.BasketMapper
import app.dialog.alertDialogBuilder as dialogBuilder
import common.formatItemCount
import app.purchaselist.FragmentInsetsListener
import kotlinx.coroutines.launch
import app.flow.observe
import app.basket3.BasketProgressBarData
import androidx.navigation.ActionOnlyNavDirections as NavDirectionAction
import app.config.NavigationRouter
import app.navigation.global.BaseActivity
import app.profile.nav.NavigateToUserProfile
import app.config.SlSession
import model.FulfilmentType
import app.event.ItemListInfo
import app.event.Screen
import app.event.ScreenEvent
import ui.DialogHolder as DisposableHolder
import util.formatAmount
import app.navigation.navigate as navigateTo

internal class BasketFragment : Fragment(R.layout.sl_fragment_basket), BasketItemListener {

    internal val viewModel: BasketViewModel by viewModels()
    internal val binding: SlFragmentBasketBinding by viewBinding(SlFragmentBasketBinding::bind)

    /**
     * Kept so onDestroyView can unregister the observer that onViewCreated registered on the
     * adapter; null until the first view is created.
     */
    private var adapterDataObserver: RecyclerView.AdapterDataObserver? = null
    private lateinit var adapter: BasketAdapter
    /**
     * Written to the saved-state bundle under "scrollPosition" and read back from it in
     * onViewStateRestored; the fragment is also handed to BasketScrollListener.
     */
    var scrollPosition: Float = 0f
    /**
     * Guards the ViewBasket analytics event so it fires once per created view; onViewCreated
     * resets it.
     */
    private var analyticsSent: Boolean = false
    /**
     * Bundle level from before the latest state, used as the progress bar's starting level. It is
     * seeded in onViewCreated, cleared on each top bar emission and set after each progress bar
     * draw.
     */
    private var bundleLevel: Int? = null
    /**
     * Holds the dialogs and mapper results created in handleDestination.
     */
    private val disposables = DisposableHolder()

    /**
     * The formatted count is appended straight after the title with no separator, so any spacing
     * must come from formatItemCount.
     */
    private fun formatTitleWithCount(title: String, itemCount: Int): String {
        return buildString {
            append(title)
            val formattedItemCount = formatItemCount(resources, itemCount, true)
            append(formattedItemCount)
        }
    }

    override fun onDestroyView() {
        // The safe call skips unregistering when no observer was ever registered, so the lateinit
        // adapter is not touched in that case.
        adapterDataObserver?.let(adapter::unregisterAdapterDataObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, separately from the one-time ViewBasket event.
        AnalyticsDispatcher.trackScreen(Screen.Basket)
        val claimedBasket = SlSession.claimedBasket
        // A claimed basket left in the session is consumed once. It navigates to Claimed only if
        // the repository basket has items, and the session field is cleared either way so a later
        // resume does not repeat it.
        if (claimedBasket != null) {
            if (!viewModel.repository.basketFlow.value?.items.isNullOrEmpty()) {
                viewModel.navigateTo(Claimed(claimedBasket))
            }
            SlSession.claimedBasket = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewStateRestored.
        outState.putFloat("scrollPosition", scrollPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the level so the first progress bar draw starts from the level the basket already
        // has.
        bundleLevel = viewModel.basketState.value.activeBasket?.bundle?.level
        analyticsSent = false

        binding.basketCheckoutLayout.checkoutButton.setOnClickListener {
            // The button's current text is passed on, and it changes with checkoutButtonType
            // further down, so the view model receives whichever label is on screen.
            viewModel.onCheckoutButtonClicked(binding.basketCheckoutLayout.checkoutButton.text.toString())
        }
        binding.basketCheckoutLayout.transferButton.setOnClickListener { viewModel.onGoToBasketClicked() }
        binding.basketCheckoutLayout.transferAndPayButton.setOnClickListener { viewModel.onCheckoutButtonClicked() }
        binding.basketEmptyStateLayout.emptyViewFooter.setOnClickListener { viewModel.onPrimaryButtonClicked() }

        // Every top bar emission clears the discount view's data and bundleLevel. The next basket
        // state then draws the bar without animation, starting from the bundle's own level.
        observe(viewModel.topBarState) {
            binding.basketDiscountView.data = null
            binding.topBar.setContent { BasketComposeEntry(it, this) }
            bundleLevel = null
        }

        observe(viewModel.destinations) { effect ->
            handleDestination(effect)
        }

        adapter =
            BasketAdapter(requireActivity(), this).apply {
                adapterDataObserver =
                    object : RecyclerView.AdapterDataObserver() {
                        override fun onItemRangeInserted(
                            positionStart: Int,
                            itemCount: Int,
                        ) {
                            // An insert at position 0 or 1 scrolls the list to the top so the
                            // newly added leading rows are visible.
                            if (positionStart <= 1) binding.basketItems.scrollToPosition(0)
                        }
                    }.also(::registerAdapterDataObserver)
            }

        binding.basketItems.adapter = adapter
        binding.basketCheckoutLayout.root.apply {
            // The bottom margin is zeroed only when the layout params support margins;
            // requestLayout applies the change.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0
                requestLayout()
            }
        }
        binding.basketNestedScrollView.setOnScrollChangeListener(BasketScrollListener(this))

        val listener = FragmentInsetsListener(this, 1)
        // requestApplyInsets makes the listener run for a view that is already attached.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
        ViewCompat.requestApplyInsets(view)

        // The three branches handle loading, an empty basket and a basket with items. The
        // checkout-type check, the progress bar and the button label after them run for every
        // state.
        observe(viewModel.basketState) { state ->
            if (state.isLoading) {
                with(binding) {
                    basketLoader.isVisible = true
                    basketCheckoutLayout.root.isVisible = false
                    basketEmptyStateLayout.root.isVisible = false
                    basketVelnoRoEmptyStateLayout.root.isVisible = false
                    basketCheckoutLayoutShadow.isVisible = false
                    basketItems.isVisible = false
                    basketDiscountView.isVisible = false
                    basketItems.isVisible = false
                }
            } else if (state.activeBasket?.items.isNullOrEmpty()) {
                with(binding) {
                    // An active session picks its own empty layout; otherwise the default empty
                    // layout is shown.
                    if (SlSession.isSessionActive) {
                        basketVelnoRoEmptyStateLayout.root.isVisible = true
                        basketEmptyStateLayout.root.isVisible = false
                    } else {
                        basketEmptyStateLayout.root.isVisible = true
                        basketVelnoRoEmptyStateLayout.root.isVisible = false
                    }
                    basketLoader.isVisible = false
                    basketCheckoutLayout.root.isVisible = false
                    basketCheckoutLayoutShadow.isVisible = false
                    basketItems.isVisible = false
                    basketDiscountView.isVisible = false
                    basketItems.isVisible = false
                }
            } else {
                // The event is sent only for an error-free state, once per view.
                if (state.error == null && !analyticsSent) {
                    AnalyticsDispatcher.track(ScreenEvent.ViewBasket(state.activeBasket), null)
                    analyticsSent = true
                }
                val basket = state.activeBasket
                val userDetails = state.userDetails
                val isPriceTaxIncluded = state.isTaxIncludedInPrice
                // Paused items are excluded from the count that drives checkout. For example, 5
                // items with 2 paused gives itemCount 3 while totalItemCount stays 5. If all 5 are
                // paused, itemCount is 0 and the checkout layout hides, but the discount view can
                // still show.
                val itemCount = if (basket != null) basket.items.size - basket.pausedItems().size else 0
                val totalItemCount = basket?.items?.size ?: 0
                with(binding) {
                    basketLoader.isVisible = false
                    basketEmptyStateLayout.root.isVisible = false
                    basketVelnoRoEmptyStateLayout.root.isVisible = false
                    basketCheckoutLayout.root.isVisible = itemCount > 0
                    basketItems.isVisible = itemCount > 0
                    basketDiscountView.isVisible = SlSession.state.featureToggles.basketProgressBar && totalItemCount > 0
                    basketItems.isVisible = true
                    basketCheckoutLayoutShadow.isVisible = itemCount > 0
                    // With an active session the transfer buttons replace the checkout button, and
                    // transfer-and-pay also needs self checkout to be enabled.
                    basketCheckoutLayout.checkoutButton.isVisible = !SlSession.isSessionActive
                    basketCheckoutLayout.basketTransferButtons.isVisible = SlSession.isSessionActive
                    basketCheckoutLayout.transferAndPayButton.isVisible =
                        SlSession.isSessionActive && viewModel.isSelfCheckoutEnabled()
                }

                // Totals are filled only when there are active items, which is also when the
                // checkout layout is visible.
                if (basket != null && itemCount > 0) {
                    with(binding.basketCheckoutLayout) {
                        // Estimated tax rows appear only when prices exclude tax.
                        checkoutEstimatedTaxTitle.isVisible = !isPriceTaxIncluded
                        checkoutEstimatedTax.isVisible = !isPriceTaxIncluded
                        // Without a checkout discount the item count goes on the total title. With
                        // one, the count moves to the subtotal title only, the discount is shown
                        // negated, and its title carries basket.discount, defaulting to 0.0 when
                        // null.
                        if (basket.checkoutDiscount == null) {
                            checkoutDiscountValue.isVisible = false
                            checkoutDiscountTitle.isVisible = false
                            checkoutYourPriceTitle.text =
                                formatTitleWithCount(getString(R.string.sl_basket_total_label), itemCount)
                        } else {
                            checkoutDiscountValue.isVisible = true
                            checkoutDiscountTitle.isVisible = true
                            checkoutDiscountValue.text =
                                "-${basket.checkoutDiscount.toDisplayString(true)}"
                            val title =
                                "${getString(R.string.sl_basket_totalDiscount_label)} ${
                                    formatAmount(
                                        basket.discount
                                            ?: 0.0,
                                    )
                                }"
                            checkoutDiscountTitle.text = title
                            checkoutYourPriceTitle.text = getString(R.string.sl_basket_total_label)
                        }
                        checkoutSubtotalTitle.text =
                            formatTitleWithCount(getString(R.string.sl_basket_subtotal_label), itemCount)
                        checkoutSubtotalValue.text =
                            basket.originalPrice.toDisplayString(true)
                        // Falls back to the original price when no discounted price exists, so
                        // total equals subtotal.
                        checkoutYourPriceValue.text =
                            basket.discountPrice?.toDisplayString(true)
                                ?: basket.originalPrice.toDisplayString(true)
                    }
                }

                // Row order: unbundled items, then each bundle group as a header followed by its
                // items, then a paused header with the paused items, then a student row.
                val listItems = ArrayList<ListItem>()
                if (basket != null) {
                    listItems.addAll(
                        basket.unbundledItems().map { item ->
                            ListItem.BasketListItem(item, basket.bundle.discount, basket.studentDiscount)
                        },
                    )
                    // Bundle groups; unbundled and paused items are listed on their own
                    val bundleGroups =
                        basket.groupedItems.entries.filter { it.key != "unbundled" && it.key != "paused" }
                    for (entry in bundleGroups) {
                        // The header info is matched to the group by bundleId and may be null, in
                        // which case the header and its rows get no information or sticker.
                        val information = basket.xForYInformation?.firstOrNull { entry.key == it.bundleId }
                        listItems.add(ListItem.HeaderListItem(information))
                        // Rows in a group carry their index within that group, starting at 0 for
                        // each group.
                        listItems.addAll(
                            entry.value.mapIndexed { index, item ->
                                ListItem.BasketListItem(
                                    item,
                                    basket.bundle.discount,
                                    basket.studentDiscount,
                                    index,
                                    information?.sticker,
                                )
                            },
                        )
                    }
                    if (basket.pausedItems().isNotEmpty()) {
                        listItems.add(ListItem.HeaderListPausedItem(basket.pausedItems().size))
                        listItems.addAll(
                            basket.pausedItems().map { item ->
                                ListItem.BasketListItem(item, basket.bundle.discount, basket.studentDiscount)
                            },
                        )
                    }
                }
                if (basket != null) {
                    listItems.add(ListItem.StudentListItem(userDetails, basket.studentDiscount))
                }
                // The adapter's list is replaced before dispatching so the adapter reads the new
                // rows while the diff callbacks run; the true flag enables move detection.
                val oldItems = adapter.items
                val diffResult = DiffUtil.calculateDiff(BasketDiffCallback(oldItems, listItems), true)
                adapter.items = listItems
                diffResult.dispatchUpdatesTo(adapter)
            }
            // The None type hides the checkout layout even if the populated branch just showed it.
            if (state.checkoutButtonType == CheckoutButtonType.None) {
                binding.basketCheckoutLayout.root.isVisible = false
            }

            if (SlSession.state.featureToggles.basketProgressBar) {
                state.activeBasket?.bundle?.also { bundle ->
                    val change =
                        BasketProgressBarChange(
                            discount = bundle.discount.toFloat(),
                            levelTo = bundle.level,
                            levelFrom = bundleLevel
                                ?: bundle.level,
                            progressTo = bundle.progress.toFloat() * 100,
                            maxLevel = bundle.maxLevel,
                        )
                    val discountView = binding.basketDiscountView
                    // Continue from the level and progress shown last, animating if there was one
                    val previous = discountView.data
                    val data =
                        BasketProgressBarData(
                            change.levelTo,
                            previous?.levelTo ?: change.levelFrom,
                            change.progressTo,
                            previous?.progressTo ?: change.progressFrom,
                            false,
                            previous != null,
                            change.maxLevel,
                        )
                    discountView.data = data
                    discountView.binding.progressBar.applyProgress(
                        if (data.shouldAnimate) data.levelFrom else data.levelTo,
                        if (data.shouldAnimate) data.progressFrom else data.progressTo,
                        data.lightColor,
                    )
                    // The label shows the bundle discount amount, independent of whether the bar
                    // animates.
                    val label = discountView.resources.getString(R.string.sl_basket_bagDiscount_label)
                    discountView.binding.progressLabel.text = "$label ${formatAmount(change.discount)}"
                    if (data.shouldAnimate) {
                        discountView.binding.progressBar.createStateAnimation(data).start()
                    }
                    // Remembered so the next state can animate from this level.
                    bundleLevel = bundle.level
                }
            }
            binding.basketCheckoutLayout.checkoutButton.also {
                // Types not listed keep whatever text the button already has.
                when (state.checkoutButtonType) {
                    CheckoutButtonType.Redeem -> {
                        val label = requireContext().resources.getString(R.string.sl_basket_redeem_action)
                        it.text = label
                    }

                    CheckoutButtonType.RedeemNoDiscount -> {
                        val label =
                            requireContext().resources.getString(R.string.sl_basket_redeemNoDiscount_action)
                        it.text = label
                    }

                    CheckoutButtonType.Payment -> {
                        val label =
                            requireContext().resources.getString(R.string.sl_basket_selfCheckout_action)
                        it.text = label
                    }

                    else -> {
                    }
                }
            }
            // Rebinds every row after each state, on top of the diff dispatched above.
            adapter.notifyDataSetChanged()
        }
        // Wishlist changes rebind all rows, but only when the wishlist toggle is on and no session
        // is active.
        if (SlSession.state.featureToggles.wishlist && !SlSession.isSessionActive) {
            observe(viewModel.storeProviderState.wishlistStateFlow) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun handleDestination(effect: BasketDestination) {
        // Each destination type maps to one target. Some use fragment navigation, some use the
        // session navigator, and some only create objects that are kept in disposables.
        when (effect) {
            is BasketEventNone -> {
                navigateTo(NavDirectionAction(R.id.basketToCheckout))
            }

            is BasketHomeDestination -> {
                SlSession.navigator.navigate(NavigationRouter.Destination.SettingsDestination)
            }

            is Claimed -> {
                navigateTo(BasketToBasketClaimed(effect.claimedBasket))
            }

            is DefaultItemState -> {
                navigateTo(NavDirectionAction(R.id.basketToCheckoutResolver))
            }

            is DividerItem -> {
                navigateTo(NavDirectionAction(R.id.basketToRedeem))
            }

            is RetryItem -> {
                val transferType = TransferType.Transfer
                // This destination always opens the transfer screen with TransferType.Transfer.
                navigateTo(BasketToBasketTransfer(transferType))
            }

            is EmptyItem -> {
                navigateTo(NavDirectionAction(R.id.basketToShoppingBagDialog))
            }

            is FooterItem -> {
                // The profile button: the user profile over the shell (AccountDestination is the bag tab)
                NavigateToUserProfile(requireActivity() as BaseActivity)()
            }

            is StoreOverride -> {
                navigateTo(NavDirectionAction(R.id.basketToSelectStore))
            }

            is ProductDetails -> {
                val directions =
                    BasketToBasketProductDetails(
                        navArgs =
                            ProductDetailsNavArgs(
                                product = effect.product,
                                mode = effect.shoppingMode,
                            ),
                    )
                navigateTo(directions)
            }

            is More -> {
                navigateTo(BasketToMoreItemInfo(effect.item))
            }

            is LoadingItem -> {
                SlSession.navigator.navigate(NavigationRouter.Destination.HomeDestination)
            }

            is ErrorItem -> {
                // The mapper's result is kept in disposables along with the other dialogs.
                disposables.add(BasketMapper.mapError(this))
            }

            is LoadingState -> {
                disposables.add(BasketMapper.mapLoading(this))
            }

            is EmptyState -> {
                // Yes confirms clearing through the view model; Cancel does nothing beyond the
                // dialog's own behaviour.
                disposables.add(
                    dialogBuilder(requireContext())
                        .setTitle(R.string.sl_basket_clearBag_label)
                        .setPositiveButton(R.string.sl_general_yes_action) { _, _ -> viewModel.onClearBasketConfirmed() }
                        .setNegativeButton(R.string.sl_general_cancel_action) { _, _ -> }
                        .create(),
                )
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Without a saved bundle the current scrollPosition is kept.
        if (savedInstanceState != null) {
            scrollPosition = savedInstanceState.getFloat("scrollPosition", 0f)
        }
    }

    override fun onItemImageClick(
        item: BasketItem,
        view: ImageView,
    ) {
        // listId falls back to an empty string and itemIndex to 0 only when there is no basket.
        // indexOf returns -1 when the item is not in the basket's item list.
        AnalyticsDispatcher.track(
            ScreenEvent.ViewItem(item.product),
            ItemListInfo(
                listId = viewModel.basketState.value.activeBasket?.id
                    ?: "",
                itemIndex = viewModel.basketState.value.activeBasket?.items?.indexOf(item)
                    ?: 0,
                listName = requireActivity().getString(R.string.sl_basket_title_label),
            ),
        )
        // Uses InStore when the repository holds no basket.
        val shoppingMode = viewModel.repository.basketFlow.value?.shoppingMode ?: FulfilmentType.InStore
        viewModel.navigateTo(ProductDetails(item.product, shoppingMode))
    }

    /**
     * Activation runs only for signed-in user details with an email, and only once. The flag is
     * set before launching, so repeated taps start no second request, and the view model's state
     * is set to loading directly.
     */
    override fun onStudentLinkClick() {
        val userDetails = viewModel.userDetailsState.userDetailsState.value
        if (userDetails != null) {
            val email = userDetails.email
            if (email != null && !viewModel.studentDiscountRequested) {
                viewModel.studentDiscountRequested = true
                viewModel._state = viewModel._state.copy(isLoading = true)
                viewModel.viewModelScope.launch { viewModel.activateStudentDiscount(email) }
            }
        }
    }

    override fun onItemRemoveClick(item: BasketItem) {
        // Remove taps open the item info screen through the More destination rather than removing
        // the item here.
        viewModel.navigateTo(More(item))
    }
}
