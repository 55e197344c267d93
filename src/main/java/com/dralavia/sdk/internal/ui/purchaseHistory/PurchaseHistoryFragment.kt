/*
 * Shows a paged list of past purchases in a RecyclerView, or of refunds when the getRefunds
 * navigation argument is set, backed by PurchaseHistoryViewModel. The view model's uiState drives
 * the progress bars, the list items and the pull-to-refresh spinner. Its destinations stream
 * drives navigation to a receipt, to a product detail page or back up. Paging is triggered from
 * the view: when the list cannot scroll further down and more purchases remain, the fragment marks
 * loading-more on the shared mutable state and then asks the view model for the next page.
 */
package com.dralavia.sdk.internal.ui.purchaseHistory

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.purchasehistory.ClearHistoryEvent
import app.purchasehistory.ListDividerDecoration
import app.purchasehistory.ProductClickedEvent
import app.purchasehistory.PurchaseHistoryAdapter
import app.purchasehistory.PurchaseHistoryFragmentArgs
import app.purchasehistory.PurchaseHistoryItem
import app.purchasehistory.PurchaseHistoryListenerImpl
import app.purchasehistory.PurchaseHistoryToProudctDetails
import app.purchasehistory.PurchaseHistoryToReceipt
import app.purchasehistory.PurchaseHistoryViewModel
import app.purchasehistory.PurchaseSelected
import app.checkout.binding.PurchasesBinding as SlFragmentPurchaseHistoryBinding
import com.hm.checkout.R
import analytics.AnalyticsDispatcher
import app.event.Screen
import app.flow.observe
import app.ui.clipToCircleOutline
import app.list.ItemListAdapter.Companion.submitList
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsNavArgs

internal class PurchaseHistoryFragment : Fragment() {

    /**
     * getRefunds selects the heading, the tracked analytics screen, the view model filter, the
     * empty placeholder and the receipt mode.
     */
    private val navArgs: PurchaseHistoryFragmentArgs by navArgs()

    internal val viewModel: PurchaseHistoryViewModel by viewModels()

    private val binding by viewBinding { SlFragmentPurchaseHistoryBinding.bind(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SlFragmentPurchaseHistoryBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()
        // onResume runs every time the fragment returns to the foreground, so the screen is
        // tracked on each return, not only on first creation.
        if (navArgs.getRefunds) {
            AnalyticsDispatcher.trackScreen(Screen.ProfileReturns)
        } else {
            AnalyticsDispatcher.trackScreen(Screen.ProfilePurchases)
        }
    }

    /**
     * Assigned in onViewCreated before the uiState observer that submits lists to it is
     * registered.
     */
    private lateinit var adapter: PurchaseHistoryAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navArgs.getRefunds) {
            binding.heading.text = requireContext().getString(R.string.sl_profileReturns_title_label)
        }

        // The filter is set before loadNextPage so that the first page is fetched in the right
        // mode. The load is skipped when purchases are already present, for example when the view
        // is recreated while the fragment-scoped view model still holds data.
        viewModel.isRefundFilter = navArgs.getRefunds
        if (viewModel.uiState.value.purchases.isEmpty()) {
            viewModel.loadNextPage()
        }

        // Keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // The top padding tracks the system bar inset, and the insets are returned unconsumed
            // so child views still receive them.
            binding.root.updatePadding(top = topInset)
            insets
        }

        adapter = PurchaseHistoryAdapter(
            requireActivity(),
            PurchaseHistoryListenerImpl(this),
        )
        binding.purchasesRecycler.adapter = adapter
        binding.purchasesRecycler.addItemDecoration(ListDividerDecoration(requireContext()))

        binding.purchasesRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Loading more needs all of these: the list cannot scroll further down, at least
                // one child is laid out, nothing is loading, and fewer purchases are loaded than
                // the total. For example, 20 of 45 loaded while idle at the bottom loads more,
                // while 45 of 45 does not.
                val shouldLoadMore: Boolean =
                    if (!recyclerView.canScrollVertically(1)) { // 1 checks scrolling towards the bottom
                        binding.purchasesRecycler.getChildAt(0)?.let { _ ->
                            val isCurrentlyLoading =
                                viewModel.uiState.value.isLoading || viewModel.uiState.value.isLoadingMore
                            // Show more only if we haven't reached the end
                            val canShowMore =
                                viewModel.uiState.value.purchases.size < viewModel.uiState.value.totalAmountOfPurchases
                            !isCurrentlyLoading && canShowMore
                        } ?: false
                    } else false

                if (shouldLoadMore) {
                    // isLoadingMore is set before loadNextPage, so further onScrolled calls at the
                    // bottom see a load in progress and do not request the same page again.
                    viewModel.mutableUiState.value =
                        viewModel.uiState.value.copy(isLoadingMore = true)
                    viewModel.loadNextPage()
                }
            }
        })

        binding.closeButton.root.clipToCircleOutline()
        binding.closeButton.root.setOnClickListener { requireActivity().finish() }

        observe(viewModel.uiState) { state ->
            binding.progressBar.isVisible = state.isLoading
            // During the initial load only the progress bar changes, and the list keeps its
            // current items.
            if (state.isLoading) return@observe
            val items: List<PurchaseHistoryItem> =
                if (state.purchases.isEmpty()) {
                    // An empty result still yields one placeholder row, which receives the refund
                    // flag.
                    listOf(PurchaseHistoryItem.Empty(navArgs.getRefunds))
                } else {
                    state.purchases.map { item -> PurchaseHistoryItem.Item(item) }
                }
            adapter.submitList(items)
            binding.progressBarLoadMore.isVisible = state.isLoadingMore

            // pull to refresh
            binding.swipeRefresh.isRefreshing = state.isRefreshing
        }
        observe(viewModel.destinations) { event ->
            when (event) {
                is PurchaseSelected -> findNavController().navigate(
                    PurchaseHistoryToReceipt(
                        date = event.purchase.formattedShortDate,
                        storeId = event.purchase.storeId,
                        isRefund = navArgs.getRefunds,
                        receiptNumber = event.purchase.receiptNumber,
                    )
                )

                // Clearing the history leaves this screen by popping back up the navigation stack.
                ClearHistoryEvent -> findNavController().navigateUp()

                is ProductClickedEvent -> findNavController().navigate(
                    PurchaseHistoryToProudctDetails(ProductDetailsNavArgs(event.item))
                )

                else -> Unit
            }
        }

        // pull to refresh
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner this starts is cleared through state.isRefreshing in the uiState
            // observer above.
            viewModel.refreshFirstPage()
        }
    }
}
