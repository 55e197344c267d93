/*
 * Runs a search screen where typed text shows a list of suggestions and a chosen or submitted
 * phrase loads a paged list of products. onViewCreated looks up the layout's views, builds
 * DiscoverSearchBinding from them, and wires adapters, listeners and the back handler. It then
 * collects the view model's shopState and uiState flows and redraws every view from each emitted
 * state. The view model holds the shared state: a suggestion click rewrites its uiState, page
 * counter and isInitialized flag before it launches SearchProductsCoroutine, and the scroll
 * listener asks for more products by emitting on searchResultsFlow.
 */
package com.dralavia.sdk.internal.ui.discover.search

import app.list.ItemListAdapter.Companion.submitList
import analytics.AnalyticsDispatcher
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.DiscoverSearchBinding
import com.hm.checkout.R
import app.config.SlSession
import discover.DiscoverSearchArgs
import discover.search.DiscoverSearchViewModel
import discover.SearchEditorActionListener
import discover.search.SearchInputState
import discover.search.SearchListItem
import discover.search.SearchMode
import discover.search.SearchProductsCoroutine
import discover.search.SearchResultActions
import discover.search.SearchResultsAdapter
import discover.search.SearchPhraseSubmitAction
import discover.search.SearchTextWatcher
import discover.SearchTouchListener
import app.event.Screen
import app.flow.observe as collectFlow
import app.purchaselist.FragmentInsetsListener
import androidx.core.view.isGone
import ui.hideKeyboard
import keyboard.showKeyboard
import kotlinx.coroutines.launch
import app.productlist.ListItem
import app.productlist.ProductItem
import app.productlist.ProductListAdapter
import theme.SlThemeContent
import app.ui.showLoadingErrorSnackbar

class DiscoverSearchFragment : Fragment(R.layout.sl_fragment_discovery_search) {

    /**
     * Scoped to the fragment by viewModels(), so it survives view re-creation and the uiState read
     * in onViewCreated may already hold products.
     */
    internal val viewModel: DiscoverSearchViewModel by viewModels()
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: DiscoverSearchBinding
    private val navArgs: DiscoverSearchArgs by navArgs()
    private lateinit var searchAdapter: SearchResultsAdapter
    private lateinit var productAdapter: ProductListAdapter

    /**
     * Reports the screen on every resume, including a return from the back stack.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.DiscoverSearch)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is removed with the view; enabled from the
        // start, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.resetState()
                    // The callback replaces the default back handling, so without this pop the
                    // screen would not close.
                    findNavController().popBackStack()
                }
            },
        )
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        val root = view as CoordinatorLayout

        // Looks up a view of the layout, failing on the first one that is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id)),
                )

        val errorText = findRequiredView<TextView>(R.id.errorText)
        val productRecyclerView = findRequiredView<RecyclerView>(R.id.productRecyclerView)
        val progressBar = findRequiredView<ProgressBar>(R.id.progressBar)
        val progressBarLoadMoreProducts =
            findRequiredView<ProgressBar>(R.id.progressBarLoadMoreProducts)
        val searchClose = findRequiredView<ImageButton>(R.id.searchClose)
        val searchRecyclerView = findRequiredView<RecyclerView>(R.id.searchRecyclerView)
        val searchView = findRequiredView<EditText>(R.id.searchView)
        // The result is not kept; the lookup only makes creation fail early if this view is
        // missing.
        findRequiredView<LinearLayout>(R.id.searchViewLayout)
        val alneToBanner = findRequiredView<ComposeView>(R.id.alneToBanner)
        val topBar = findRequiredView<ComposeView>(R.id.topBar)
        // rootView and discoverContainer are the same coordinator, which later anchors the error
        // snackbar.
        binding =
            DiscoverSearchBinding(
                rootView = root,
                discoverContainer = root,
                errorText = errorText,
                productRecyclerView = productRecyclerView,
                progressBar = progressBar,
                progressBarLoadMoreProducts = progressBarLoadMoreProducts,
                searchClose = searchClose,
                searchRecyclerView = searchRecyclerView,
                searchView = searchView,
                alneToBanner = alneToBanner,
                topBar = topBar,
            )
        val fragmentInsetsListener =
            FragmentInsetsListener(this, 4)
        ViewCompat.setOnApplyWindowInsetsListener(view, fragmentInsetsListener)
        binding.topBar.setContent {
            SlThemeContent {
                DiscoverSearchScreenContent(this)()
            }
        }
        // The lambda runs when a suggestion is picked and receives its text.
        searchAdapter =
            SearchResultsAdapter(
                requireContext(),
            ) { text ->
                // Start a fresh product search for the chosen suggestion
                val model = viewModel
                // Setting isLoading blocks the scroll listener's page requests and shows the
                // progress bar, and clearing products removes old results at once.
                model.mutableUiState.value =
                    model.mutableUiState.value.copy(
                        isLoading = true,
                        searchState = SearchMode.DISPLAY_SEARCH_RESULT,
                        products = emptyList(),
                    )
                // Page and isInitialized are set before the coroutine starts; the scroll listener
                // needs isInitialized before it requests any page.
                model.currentPage = 0
                model.isInitialized = true
                model.viewModelScope.launch {
                    SearchProductsCoroutine(model, text, true).run()
                }
                binding.searchView.setText(text)
                // Moves the cursor to the end of the text, e.g. "shirt" gives selection 5.
                binding.searchView.setSelection(binding.searchView.length())
                requireActivity().hideKeyboard()
                binding.searchView.clearFocus()
            }
        productAdapter =
            ProductListAdapter(
                requireContext(),
                SearchResultActions(this),
            )
        // No item animator, so suggestion lists swap without animation on each keystroke.
        binding.searchRecyclerView.itemAnimator = null
        binding.searchRecyclerView.adapter = searchAdapter
        binding.productRecyclerView.adapter = productAdapter
        binding.searchView.setOnTouchListener(SearchTouchListener(this))
        // A view created over existing products keeps the keyboard hidden; otherwise the field
        // takes focus and the keyboard opens.
        if (viewModel.uiState.value.products.isNotEmpty()) {
            requireActivity().hideKeyboard()
        } else {
            binding.searchView.requestFocus()
            requireActivity().showKeyboard()
        }
        // Added before the navArgs prefill below, so that prefill also passes through the watcher.
        binding.searchView.addTextChangedListener(
            SearchTextWatcher(
                this,
            ),
        )
        // Only a blank field gets navArgs.query, with the cursor at its end, e.g. "jeans" gives
        // selection 5.
        if (binding.searchView.text
                .toString()
                .isBlank()
        ) {
            binding.searchView.setText(navArgs.query)
            binding.searchView.setSelection(navArgs.query.length)
        }
        // Hidden at first; the uiState collector then sets it from searchPhraseState.
        binding.searchClose.isGone = true
        binding.searchClose.setOnClickListener {
            binding.searchView.text.clear()
        }
        binding.searchView.setOnEditorActionListener(
            SearchEditorActionListener(
                this,
            ),
        )
        binding.productRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // canScrollVertically(1) is false at the bottom of the list; the child check
                    // keeps an empty list from counting as "at the bottom".
                    if (!recyclerView.canScrollVertically(1) &&
                        binding.productRecyclerView.getChildAt(0) != null
                    ) {
                        val currentState = viewModel.uiState.value
                        // Requests no page while a load is running, before the first search, or
                        // when nothing has been loaded.
                        if (!currentState.isLoading &&
                            !currentState.isLoadingMore &&
                            viewModel.isInitialized &&
                            currentState.products.isNotEmpty()
                        ) {
                            // tryEmit does not suspend; if the flow cannot take the value, it
                            // returns false and this request is dropped.
                            viewModel.searchResultsFlow.tryEmit(Unit)
                        }
                    }
                }
            },
        )
        // Carries whether the last shopState was non-null into the uiState collector, which
        // recomputes the banner visibility.
        var hasShopState = false
        collectFlow(viewModel.shopState) { wishlistItemState ->
            hasShopState = wishlistItemState != null
            // The banner needs the feature toggle and a shop state; its content is replaced only
            // when the state is non-null.
            binding.alneToBanner.isVisible =
                SlSession.state.featureToggles.alneTo && wishlistItemState != null
            if (wishlistItemState != null) {
                binding.alneToBanner.setContent {
                    DiscoverSearchRootContent(wishlistItemState, this)()
                }
            }
        }
        collectFlow(viewModel.uiState) { state ->
            binding.errorText.isVisible = !state.isLoading
            // Adds the result-mode condition to the shopState rule; whichever flow emits last sets
            // the banner.
            binding.alneToBanner.isVisible =
                SlSession.state.featureToggles.alneTo &&
                hasShopState &&
                state.searchState == SearchMode.DISPLAY_SEARCH_RESULT
            // A null suggestion list becomes an empty one, and blank strings are dropped.
            searchAdapter.submitList(
                state.searchSuggestions
                    ?.filter { !it.isBlank() }
                    ?.map { SearchListItem.Item(it) }
                    ?: emptyList(),
            )
            // A product is marked as wished when any wishlist item has the same articleNo, so each
            // product scans the whole wishlist.
            productAdapter.submitList(
                state.products
                    .map {
                        ListItem.Item(
                            ProductItem(
                                it,
                                state.wishlist.any { wishlistItem ->
                                    wishlistItem.item.articleNo == it.articleNo
                                },
                                0,
                            ),
                        )
                    },
            )
            when (state.searchPhraseState) {
                SearchInputState.EMPTY -> {
                    // isInvisible keeps the button's space in the layout, unlike the isGone used
                    // at setup.
                    binding.searchClose.isInvisible = true
                    binding.errorText.text = ""
                }
                SearchInputState.TOO_FEW_CHARACTERS -> {
                    binding.searchClose.isVisible = true
                    binding.errorText.text = getString(R.string.sl_discover_error_to_few_letters)
                }
                else -> {
                    binding.searchClose.isVisible = true
                    // No message while loading; in SEARCH mode the no-result label needs null or
                    // empty suggestions, and in other modes it needs an empty product list.
                    if (state.isLoading || state.isLoadingMore) {
                        binding.errorText.text = ""
                    } else if (state.searchState == SearchMode.SEARCH) {
                        binding.errorText.text =
                            if (state.searchSuggestions.isNullOrEmpty()) {
                                getString(R.string.sl_discover_noResult_label)
                            } else {
                                ""
                            }
                    } else {
                        binding.errorText.text =
                            if (state.products.isEmpty()) {
                                getString(R.string.sl_discover_noResult_label)
                            } else {
                                ""
                            }
                    }
                }
            }
            // Checked on each emission, so the snackbar is shown again each time a state arrives
            // with error still set; SearchPhraseSubmitAction is given as its action.
            if (state.error != null) {
                requireActivity().hideKeyboard()
                showLoadingErrorSnackbar(
                    binding.discoverContainer,
                    SearchPhraseSubmitAction(this),
                )
            }
            binding.progressBar.isVisible = state.isLoading
            binding.progressBarLoadMoreProducts.isVisible = state.isLoadingMore
            // Suggestions show only in SEARCH mode, and the second assignment hides them during a
            // full load even in that mode.
            binding.searchRecyclerView.apply {
                isInvisible = state.searchState != SearchMode.SEARCH
                if (state.isLoading) {
                    isInvisible = true
                }
            }
            // Loading does not hide the product list; the progress bar is shown alongside whatever
            // it holds.
            binding.productRecyclerView.isInvisible =
                (state.searchState != SearchMode.DISPLAY_SEARCH_RESULT)
        }
    }

}
