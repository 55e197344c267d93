/*
 * Shows the items bought in a completed purchase. It binds the inflated layout to a
 * PurchaseListBinding, takes the purchase date from the navigation arguments, and renders each
 * PurchaseListViewModel state into the progress bar, header, item summary and a RecyclerView. An
 * optional shopping-bag row is placed ahead of the product rows before the list goes to
 * ProductListAdapter.
 */
package com.dralavia.sdk.internal.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter.Companion.submitList
import analytics.AnalyticsDispatcher
import com.hm.checkout.R
import app.checkout.binding.PurchaseListBinding
import app.event.Screen
import app.flow.observe
import common.formatItemCount
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import ui.binding.CloseButtonBinding
import app.purchaselist.FragmentInsetsListener
import app.purchaselist.ListItem
import app.purchaselist.ProductListAdapter
import app.purchaselist.PurchaseListFragmentArgs
import app.purchaselist.PurchaseListState
import app.purchaselist.PurchaseListViewModel
import app.ui.clipToCircleOutline

class PurchaseListFragment : Fragment() {
    val args: PurchaseListFragmentArgs by navArgs()
    val viewModel: PurchaseListViewModel by viewModels()
    internal lateinit var binding: PurchaseListBinding
    private lateinit var adapter: ProductListAdapter
    /**
     * Resolved on first access, which happens on the first close click, and reused after that, so
     * the lookup runs at most once per fragment instance.
     */
    private val navController by lazy { findNavController() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sl_fragment_purchase_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Tracked on each resume, not once per view creation.
        AnalyticsDispatcher.trackScreen(Screen.CheckoutSuccessList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every required view of the layout must be present, otherwise binding fails.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Any missing view ends in missingView, which throws with the resource name. The root must
        // also be a LinearLayout for the cast when the binding is built.
        val closeButtonView = ViewBindings.findChildViewById<View>(view, R.id.closeButton)
            ?: missingView(R.id.closeButton)
        val closeButton = CloseButtonBinding(closeButtonView as ImageButton, 1)
        val dateOfPurchaseText = ViewBindings.findChildViewById<TextView>(view, R.id.dateOfPurchaseText)
            ?: missingView(R.id.dateOfPurchaseText)
        val listSummaryText = ViewBindings.findChildViewById<TextView>(view, R.id.listSummaryText)
            ?: missingView(R.id.listSummaryText)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: missingView(R.id.progressBar)
        val purchaseListHeader = ViewBindings.findChildViewById<TextView>(view, R.id.purchaseListHeader)
            ?: missingView(R.id.purchaseListHeader)
        val purchaseListRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.purchaseListRecyclerView)
                ?: missingView(R.id.purchaseListRecyclerView)
        binding = PurchaseListBinding(
            view as LinearLayout, closeButton, dateOfPurchaseText, listSummaryText,
            purchaseListHeader, progressBar, purchaseListRecyclerView
        )

        closeButton.root.apply {
            clipToCircleOutline()
            setOnClickListener { navController.popBackStack() }
        }

        // A new adapter is created each time the view is created, so a recreated view gets a fresh
        // adapter bound to its new RecyclerView.
        adapter = ProductListAdapter(requireContext())
        binding.purchaseListRecyclerView.adapter = adapter

        // The date is shown exactly as passed in the navigation arguments, with no formatting
        // applied here.
        binding.dateOfPurchaseText.text = args.dateOfPurchase
        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 0))

        // Each state rebuilds the whole list. The summary counts only purchasedItems, so with
        // shoppingBagQuantity 2 and three products the list shows four rows, bag first, while the
        // summary formats 3.
        observe(viewModel.stateAlias) { state: PurchaseListState ->
            binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
            binding.purchaseListHeader.text = state.storeAddress
            binding.listSummaryText.text = formatItemCount(
                resources,
                state.purchasedItems.size,
                false
            )

            val items = ArrayList<ListItem>()
            // A null or zero bag quantity adds no bag row; a positive one adds a single row that
            // carries the quantity and pricePerBag.
            if ((state.shoppingBagQuantity ?: 0) > 0) {
                items.add(ListItem.BagItem(state.shoppingBagQuantity, state.pricePerBag))
            }
            items.addAll(state.purchasedItems.map { ListItem.ProductItem(it) })
            // submitList is the extension imported from ItemListAdapter's companion, and it
            // receives a freshly built list for every state.
            adapter.submitList(items)
        }
    }

}
