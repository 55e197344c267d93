/*
 * Shows a category's subcategories and its paged product list together in one two-column grid,
 * driven by DiscoverCategoriesViewModel. On view creation it seeds the view model with the
 * navigation-argument category only if the view model holds no category yet. It then wires back
 * handling, both adapters, and a scroll listener that requests the next page at the bottom.
 * Observers of uiState rebuild both lists, the title, the load-more spinner and the error
 * snackbar. selectedShopState drives the banner, and events pop this screen. Binding and adapters
 * are assigned before the observers that use them are registered.
 */
package com.dralavia.sdk.internal.ui.discover.categories

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter.Companion.submitList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.productlist.resetAlneToState
import analytics.AnalyticsDispatcher
import app.checkout.AlneToBanner
import com.hm.checkout.R
import app.checkout.binding.DiscoverCategoriesBinding
import app.productlist.CategoryAdapter
import app.productlist.CategoryItem
import app.productlist.CategorySpanSizeLookup
import app.productlist.ClearStateAction
import app.productlist.DiscoverCategoriesFragmentArgs
import app.productlist.DiscoverCategoriesViewModel
import app.productlist.DiscoverCategoriesState
import app.productlist.ListItem
import app.productlist.ProductClickListener
import app.productlist.ProductItem
import app.productlist.ProductListAdapter
import app.productlist.SelectCategoryAction
import app.event.Screen
import app.flow.observe
import app.navigation.navigate as navigateSafe
import app.config.SlSession
import alneto.ViewOption
import theme.SlThemeContent
import app.ui.clipToCircleOutline
import app.ui.showLoadingErrorSnackbar

/**
 * The DiscoverCategoriesFragment displays a list of categories from which to choose and shows products belonging to the selected category
 */
class DiscoverCategoriesFragment : Fragment(R.layout.sl_fragment_discovery_categories) {

    internal lateinit var binding: DiscoverCategoriesBinding
    internal val viewModel: DiscoverCategoriesViewModel by viewModels()

    private val args: DiscoverCategoriesFragmentArgs by navArgs()

    /**
     * Subcategory count that the current grid layout was built for. The -1 start value matches no
     * list size, so the first state emission always installs a layout manager.
     */
    private var subCategoryCount: Int = INDEX_DEFAULT
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var productAdapter: ProductListAdapter

    /**
     * Runs on every resume, so the screen is tracked again each time the user returns to it.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.Category)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = DiscoverCategoriesBinding.bind(view)

        val category = args.category
        // The view model outlives the view, so a non-blank category name means state is already
        // present. In that case the category is kept and not refetched; only an empty state is
        // seeded and gets the initial fetch.
        if (viewModel.uiState.value.currentCategory.name.isBlank()) {
            viewModel._uiState.value = viewModel.uiState.value.copy(currentCategory = category)
            viewModel.fetchProducts(isInitialFetch = true)
        }
        // Reset on every view creation because the new RecyclerView has no layout manager, and the
        // first uiState emission must build one.
        subCategoryCount = INDEX_DEFAULT

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back press goes to the view model instead of the default pop. Leaving the
                    // screen is handled by the events observer below.
                    viewModel.handleBack()
                }
            },
        )

        productAdapter =
            ProductListAdapter(
                requireContext(),
                ProductClickListener(this),
            )
        categoryAdapter = CategoryAdapter(requireContext())
        // Subcategory cells come first, then the product adapter's items, so product positions are
        // offset by the subcategory count.
        binding.recyclerView.adapter = ConcatAdapter(categoryAdapter, productAdapter)

        // Set the OnScrolledListener
        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // canScrollVertically(1) is false once the list cannot move further down. This
                    // fires on every scroll callback, so the checks below stop repeated requests
                    // while loading, when no pages remain, or while an error is set.
                    if (!recyclerView.canScrollVertically(1)) {
                        // We've reached the bottom, load more items
                        val topRow = binding.recyclerView.getChildAt(0)
                        // No laid-out child means the list is empty, so there is nothing to page.
                        if (topRow != null) {
                            val state = viewModel.uiState.value
                            if (!state.isLoading && !state.isLoadingMore && viewModel.hasMoreProducts && state.error == null) {
                                viewModel.fetchProducts(isInitialFetch = false)
                            }
                        }
                    }
                }
            },
        )

        binding.closeButton.closeButton.let {
            it.clipToCircleOutline()
            it.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        observe(viewModel.selectedShopState) { selectedButton ->
            binding.alneToBanner.apply {
                // Shown only when the feature toggle is on and an option is present. A null option
                // hides the banner without replacing its content.
                visibility = if (SlSession.state.featureToggles.alneTo && selectedButton != null) View.VISIBLE else View.GONE
                selectedButton?.let { option ->
                    setContent {
                        SlThemeContent {
                            AlneToBanner(option, onClick = {
                                if (option is ViewOption.None) {
                                    navigateSafe(ActionOnlyNavDirections(R.id.discoverCategoriesToAlneToOptions))
                                } else {
                                    viewModel.viewModelScope.launch { viewModel.resetAlneToState() }
                                }
                            })
                        }
                    }
                }
            }
        }

        observe(viewModel.events) {
            // Popping only while this destination is current keeps a repeated event from popping
            // some other screen.
            if (findNavController().currentDestination?.id == R.id.discoverCategoriesFragment) {
                findNavController().popBackStack()
            }
        }

        observe(viewModel.uiState) { state: DiscoverCategoriesState ->

            if (subCategoryCount != state.currentCategory.subCategories.size) {
                // The layout is rebuilt only when the subcategory count changes. The lookup gets
                // count + 1, the same value passed to each ProductItem; with 3 subcategories both
                // receive 4.
                binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2).apply {
                    spanSizeLookup = CategorySpanSizeLookup(state.currentCategory.subCategories.size + 1)
                }
            }
            subCategoryCount = state.currentCategory.subCategories.size

            // Update categories list
            categoryAdapter.submitList(
                state.currentCategory.subCategories.map { cat ->
                    CategoryItem.Category(
                        cat.name, SelectCategoryAction(
                            this,
                            cat
                        )
                    )
                }
            )

            // Update products, marking those on the wishlist
            val combined = mutableListOf<ListItem>().apply {
                // The loader entry always leads the product list and carries isLoading, so the
                // first product sits one position after it.
                add(ListItem.LoaderItem(state.isLoading))
                // A product is flagged as wishlisted when any wishlist entry has the same
                // articleNo. This is a linear scan of the wishlist for each product.
                addAll(
                    state.products.map { prod ->
                        ListItem.Item(
                            ProductItem(
                                prod,
                                state.wishlist.any { wished -> wished.item.articleNo == prod.articleNo },
                                state.currentCategory.subCategories.size + 1,
                            )
                        )
                    }
                )
            }

            productAdapter.submitList(combined)

            binding.title.text = state.currentCategory.name

            binding.progressBarLoadMoreProducts.visibility = if (state.isLoadingMore) View.VISIBLE else View.GONE
            // The snackbar appears on every emission that still carries an error, until
            // ClearStateAction clears it.
            state.error?.let {
                showLoadingErrorSnackbar(binding.discoverContainer, ClearStateAction(this))
            }
        }

        // Keep the list clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding equal to the system bar inset lets the last rows scroll clear of the
            // navigation bar. The insets are returned unchanged.
            binding.recyclerView.setPadding(0, 0, 0, systemBars.bottom)
            insets
        }
    }

    companion object {
        private const val INDEX_DEFAULT = -1
    }
}
