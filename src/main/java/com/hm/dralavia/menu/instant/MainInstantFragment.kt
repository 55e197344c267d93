/*
 * Hosts a bottom navigation bar tied to a child NavHostFragment, with a separate scan button that
 * opens the scanner through this fragment's own nav controller. The view model drives it. Its
 * state sets the basket badge count, its event flow opens the privacy screen, and its destinations
 * select a tab and navigate to that tab's graph. On first creation only, the tab passed in the
 * arguments is requested, and a saved flag stops it being requested again after recreation. A
 * destination listener and an insets listener share one lookup map that decides whether the bar
 * and scan button are shown.
 */
package com.hm.dralavia.menu.instant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import navgraph.navigateToGraph
import navgraph.navigateToTopLevelGraph
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import ui.binding.HomeBottomNavBinding as FragmentMainInstantBinding
import app.config.NavigationRouter
import app.config.SlSession
import util.dpToPx
import app.navigation.navigate
import app.flow.observe
import logging.ErrorReporter
import app.menu.instant.NavigationArgs as Event
import app.menu.instant.MainInstantFragmentArgs
import app.menu.instant.MainInstantState
import app.menu.instant.MainInstantViewModel
import app.menu.instant.NavInsetsListener
import app.menu.instant.TabDestinationArgs
import app.ui.resolveColorAttr
import systembars.setLightNavigationBar
import systembars.setLightStatusBar

class MainInstantFragment : Fragment() {
    private val binding by viewBinding(FragmentMainInstantBinding::bind)
    private val navArgs: MainInstantFragmentArgs by navArgs()
    private val viewModel by viewModels<MainInstantViewModel>()
    /**
     * Set once the initial tab has been requested; saved to and restored from the instance state
     * bundle.
     */
    private var hasSelectedInitialTab = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMainInstantBinding.inflate(inflater, container, false).root

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means first creation, so the flag keeps its false default.
        if (savedInstanceState != null) {
            hasSelectedInitialTab = savedInstanceState.getBoolean(KEY_HAS_SELECTED_INITIAL_TAB, false)
        }
        val navHostFragment = childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment.navController
        // Links menu item ids to graph ids in the child controller, so tapping an item switches
        // graph.
        binding.bottomNav.setupWithNavController(navController)

        navController.addOnDestinationChangedListener(navigationListener)
        binding.bottomNavScanButton.setOnClickListener { navigateToScanner() }

        // Tapping the tab that is already selected resets that tab to its top-level graph.
        binding.bottomNav.setOnItemReselectedListener { navController.navigateToTopLevelGraph() }
        // The badge is styled once here; the state observer below only changes its number and
        // visibility.
        binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
            backgroundColor = requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
            horizontalOffset = resources.dpToPx(10f)
            verticalOffset = resources.dpToPx(4f)
        }

        // Register destination callbacks
        SlSession.navigator.apply {
            // Both callbacks run this fragment's code, so they are registered on every view
            // creation.
            registerDestination(NavigationRouter.Destination.HomeDestination) { navigateToScanner() }
            registerDestination(NavigationRouter.Destination.AccountDestination) {
                viewModel.navigateTo(TabDestinationArgs(TabDestination.BASKET))
            }
        }

        // Without this guard a rotation would jump back to the argument tab, losing the user's
        // current tab.
        if (!hasSelectedInitialTab) {
            viewModel.navigateTo(TabDestinationArgs(navArgs.tabDestination))
            hasSelectedInitialTab = true
        }

        observe(viewModel.state) { state: MainInstantState ->
            val badge = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
            badge.number = state.basketItemCount
            // A count of 0 hides the badge; a count of 3 shows it with 3.
            badge.isVisible = state.basketItemCount > 0
        }
        // A verified user who hasn't accepted the terms gets the terms sheet; the value is ignored.
        observe(viewModel.eventFlow) { navigate(ActionOnlyNavDirections(R.id.globalActionToUserPrivacy)) }
        observe(viewModel.destinations) { event: Event ->
            when (event) {
                is TabDestinationArgs -> {
                    // The exhaustive when means any new TabDestination value must be mapped here
                    // before this compiles.
                    val itemId = when (event.tab) {
                        TabDestination.EXPLORE -> R.id.exploreNavGraph
                        TabDestination.BASKET -> R.id.basketNavGraph
                    }
                    // The item is selected before navigating, so the highlighted item matches the
                    // shown graph.
                    binding.bottomNav.selectedItemId = itemId
                    navigateToGraph(navController, itemId)
                }

                else -> Unit
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(view, NavInsetsListener(::hideBottomNav, ::showBottomNav, visibilityByDestination, navController))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_HAS_SELECTED_INITIAL_TAB, hasSelectedInitialTab)
    }

    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        window.setLightStatusBar(true)
        window.setLightNavigationBar(true)
    }


    private fun navigateToScanner() {
        // If the scanner is already current, it is popped first so the action replaces it rather
        // than stacking a second one.
        if (findNavController().currentDestination?.id == R.id.scannerFragment) {
            findNavController().popBackStack()
        }
        navigate(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }

    private fun showBottomNav() {
        binding.bottomNav.visibility = View.VISIBLE
        binding.bottomNavScanButton.visibility = View.VISIBLE
    }

    private fun hideBottomNav() {
        binding.bottomNav.visibility = View.GONE
        binding.bottomNavScanButton.visibility = View.GONE
    }

    private val navigationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        ErrorReporter.logSink.log("Destination changed. ${requireContext().resources.getResourceName(destination.id)}")
        // Destinations missing from the map give null, which hides the bar just as false would.
        val shouldShowBottomNav = visibilityByDestination[destination.id]
        if (shouldShowBottomNav == true) {
            showBottomNav()
        } else {
            hideBottomNav()
        }
    }

    /**
     * The map is only read when a callback fires after construction, so it can be declared below
     * the listener that uses it.
     */
    private val visibilityByDestination: Map<Int, Boolean> = mapOf(
        R.id.dorvaTiaFragment to true,
        R.id.basketFragment to true,
        R.id.exploreBralaVex to true,
        R.id.basketBralaVex to true,
        R.id.checkoutResolverFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.basketClaimedFragment to true
    )

    private companion object {
        // Bundle key for hasSelectedInitialTab.
        const val KEY_HAS_SELECTED_INITIAL_TAB = "hasSelectedInitialTab"
    }
}
