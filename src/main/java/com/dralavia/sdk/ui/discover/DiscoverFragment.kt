/*
 * Shows a discover screen made of a Compose top bar, a row of top categories, a list of
 * subcategories for the selected top category, an optional banner and a search field that hands
 * typed text off to a search screen. State is held in the view model. The fragment reads it from
 * stateReadOnlyFlow, writes a new state to stateFlow when a top category is clicked, and redraws
 * the lists, progress bar and error handling in one observer. Both adapters are created before
 * that observer starts, because it submits lists to them.
 */
package com.dralavia.sdk.ui.discover

import app.list.ItemListAdapter.Companion.submitList
import app.ui.showLoadingErrorSnackbar
import analytics.AnalyticsDispatcher
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.compose.material.Surface
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import alneto.ViewOption
import com.hm.checkout.R
import databinding.SlFragmentDiscoveryBinding
import discover.CategoryClickAction
import discover.DiscoverItem
import discover.DiscoverToSearch
import discover.DiscoverViewModel
import discover.LoadingStateAction
import discover.TopCategoryAdapter
import discover.TopCategoryComparator
import app.event.Screen
import app.profile.FragmentInsetsListener
import ui.hideKeyboard as closeKeyboard
import ui.hideKeyboard
import app.menu.MenuAdapter
import menu.MenuItem
import app.navigation.navigate as navigateTo
import app.flow.observe
import app.config.SlSession
import app.checkout.AlneToBanner
import theme.SlThemeContent
import app.sheet.TopBar

public class DiscoverFragment : Fragment(R.layout.sl_fragment_discovery) {
    internal val viewModel: DiscoverViewModel by viewModels()

    private lateinit var binding: SlFragmentDiscoveryBinding

    private lateinit var topAdapter: TopCategoryAdapter
    private lateinit var categoryAdapter: MenuAdapter

    override fun onResume() {
        super.onResume()
        AnalyticsDispatcher.trackScreen(Screen.Discover)
    }

    private fun clearSearchFocus() {
        closeKeyboard(requireActivity())
        binding.searchView.clearFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SlFragmentDiscoveryBinding.bind(view)

        binding.topBar.setContent {
            SlThemeContent {
                Surface {
                    TopBar(
                        requireContext().getString(R.string.sl_discover_title_label),
                        viewModel.topBarState,
                        onNavigationClick = DiscoverTrackingAction
                    )
                }
            }
        }

        // Initialize adapters with callbacks
        topAdapter = TopCategoryAdapter(requireContext()) { topCategory ->
            clearSearchFocus()
            // Example: with A (selected), B and C, clicking C keeps A and B deselected and adds C
            // with selected set. The comparator then sorts the list, and C's subcategories become
            // the visible list. Because the filter matches by name, every entry sharing C's name
            // is replaced by the single clicked copy.
            val state = viewModel.stateReadOnlyFlow.value
            // Deselect all top categories except the clicked one, which is re-added as selected
            val otherCategories = viewModel.stateReadOnlyFlow.value.topCategories
                .map { it.copy(selected = false) }
                .filter { it.name != topCategory.name }
            viewModel.stateFlow.value = state.copy(
                selectedCategoryItems = topCategory.subCategories,
                topCategories = (otherCategories + topCategory.copy(selected = true))
                    .sortedWith(TopCategoryComparator())
            )
        }

        binding.topRecyclerView.adapter = topAdapter

        categoryAdapter = MenuAdapter(requireContext())
        binding.categoryRecyclerView.adapter = categoryAdapter
        // With no item animator, rows are swapped without animation each time a new subcategory
        // list is submitted.
        binding.categoryRecyclerView.itemAnimator = null

        //get alneto banner UI data
        observe(viewModel.shopStateFlow) {
            // The banner shows only when the feature toggle is on and the shop state is non-null.
            // Its content is still set while the toggle is off, but it stays hidden.
            binding.alneToBanner.isVisible = SlSession.state.featureToggles.alneTo && (it != null)
            if (it != null) {
                binding.alneToBanner.setContent {
                    SlThemeContent {
                        AlneToBanner(it, {
                            // Here `it` is the banner callback's own argument, not the shop state.
                            // A None option opens the options screen, and any other option
                            // refreshes through the view model.
                            if (it is ViewOption.None) {
                                this@DiscoverFragment.navigateTo(
                                    ActionOnlyNavDirections(R.id.discoverToAlneToOptions)
                                )
                            } else {
                                viewModel.refreshAlneTo()
                            }
                        })
                    }
                }
            }
        }

        // Returning true consumes every touch that reaches the layout itself.
        binding.searchViewLayout.setOnTouchListener { _, _ -> true }

        val searchEditText = binding.searchView

        // Listen for text changes on the EditText
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s.toString()
                // Clearing the field calls this method again with empty text, which the blank
                // check ignores, so navigation happens once. Text made only of whitespace stays in
                // the field and does nothing.
                if (searchText.isNotBlank()) {
                    binding.searchView.setText("")
                    hideKeyboard(requireActivity())
                    this@DiscoverFragment.navigateTo(DiscoverToSearch(searchText))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        // Categories are requested only when none are loaded, so a recreated view reuses the state
        // it already has.
        if (viewModel.stateReadOnlyFlow.value.topCategories.isEmpty()) {
            viewModel.getCategories()
        }

        observe(viewModel.stateReadOnlyFlow) { state ->
            binding.progressBar.isVisible = state.isLoading
            // The border is shown only when there are top categories to separate.
            binding.topRecyclerBoarder.isVisible = state.topCategories.isNotEmpty()
            topAdapter.submitList(state.topCategories.map {
                DiscoverItem.Item(it)
            })

            categoryAdapter.submitList(state.selectedCategoryItems.map { category ->
                MenuItem.ClickItem(
                    category.name,
                    category.code,
                    CategoryClickAction(this@DiscoverFragment, category)
                )
            })

            // Disable searchViewLayout on error
            binding.searchViewLayout.isEnabled = state.error == null

            // Show error message if any
            if (state.error != null) {
                // The snackbar's action is a LoadingStateAction bound to this fragment.
                showLoadingErrorSnackbar(
                    binding.discoverContainer,
                    LoadingStateAction(this@DiscoverFragment)
                )
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, FragmentInsetsListener(this, 3))
    }
}
