/*
 * Hosts a nested navigation host under a bottom navigation bar and scan button, and keeps both in
 * step with the child NavController. On view creation it binds the bar to that controller, styles
 * the two badges and registers router callbacks. It then picks the tab from the arguments once and
 * reacts to three view-model streams: badge counts, a terms event and tab-selection actions. A
 * destination listener and a window-insets listener both show or hide the bar using the same
 * visibility map.
 */
package com.hm.dralavia.menu

import android.os.Bundle
import app.ui.resolveColorAttr
import systembars.setLightStatusBar
import systembars.setLightNavigationBar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.hm.checkout.R
import ui.binding.MainBottomNavBinding as FragmentMainBinding
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.flow.observe
import logging.ErrorReporter
import navgraph.navigateToGraph
import navgraph.navigateToTopLevelGraph
import app.menu.instant.NavInsetsListener
import app.navigation.navigate
import util.dpToPx
import app.dralavia.menu.MainFragmentArgs
import app.dralavia.menu.MainViewModel
import app.dralavia.menu.TabSelectedAction
import app.config.NavigationRouter
import app.config.SlSession

class MainFragment : Fragment() {

    private val binding by viewBinding(FragmentMainBinding::bind)

    private val tabViewModel by viewModels<MainViewModel>()

    private val tabArgs by navArgs<MainFragmentArgs>()

    /**
     * Set once the argument tab has been sent to the view model; saved and restored under
     * "hasSelectedInitialTab" so a recreated fragment does not send it again.
     */
    private var initialTabSelected = false

    /**
     * Logs every destination change, then shows the bar only for ids mapped to true; an id missing
     * from the map looks up null and so hides the bar.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        ErrorReporter.log("Destination changed. ${requireContext().resources.getResourceName(destination.id)}")
        if (tabVisibility[destination.id] != true) hideBottomNav() else showBottomNav()
    }

    // Destinations on which the bottom navigation is shown
    private val tabVisibility = mapOf<Int, Boolean>(
        R.id.exploreFragment to true,
        R.id.staticExploreFragment to true,
        R.id.wishlistFragment to true,
        R.id.basketFragment to true,
        R.id.discoverFragment to true,
        R.id.discoverCategoriesFragment to true,
        R.id.discoverSearchFragment to true,
        R.id.exploreBralaVex to true,
        R.id.wishlistBralaVexFragment to true,
        R.id.basketBralaVex to true,
        R.id.checkoutResolverFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.wishlistMoreItemInfo to true,
        R.id.basketClaimedFragment to true,
    )

    /**
     * Returns the root of fragment_main; the delegated binding above binds to this same view when
     * first used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View = FragmentMainBinding.bind(inflater.inflate(R.layout.fragment_main, container, false)).root

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in onViewCreated.
        outState.putBoolean("hasSelectedInitialTab", initialTabSelected)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this fragment sets light status and navigation bars
        // on the activity window again.
        requireActivity().window.apply {
            setLightStatusBar(true)
            setLightNavigationBar(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the initial-tab check below, or recreation would reselect the argument
        // tab.
        savedInstanceState?.let { initialTabSelected = it.getBoolean("hasSelectedInitialTab", false) }

        // This child host's controller drives the tabs, while findNavController() in
        // navigateToScanner returns the controller this fragment itself sits in.
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment.navController
        // Menu item ids are nav graph ids, which lets the bar match items to destinations and lets
        // badges and setSelectedItemId use graph ids.
        binding.bottomNav.setupWithNavController(navController as NavHostController)

        navController.addOnDestinationChangedListener(destinationListener)

        binding.bottomNavScanButton.setOnClickListener {
            navigateToScanner()
        }

        binding.bottomNav.setOnItemReselectedListener {
            // Reselecting a tab pops back to that tab's first screen. (The item id is the tab's
            // graph, and a graph popped to is dropped from the top, which showed the first tab.)
            navController.navigateToTopLevelGraph()
        }

        // Badges are styled once here; the state observer only changes their number and
        // visibility.
        binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
            backgroundColor = requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
            horizontalOffset = requireContext().resources.dpToPx(10f)
            verticalOffset = requireContext().resources.dpToPx(4f)
        }

        binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph).apply {
            backgroundColor = requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
            horizontalOffset = requireContext().resources.dpToPx(10f)
            verticalOffset = requireContext().resources.dpToPx(4f)
        }

        // The account route goes through the view model, so it takes the same path as any other
        // tab selection.
        SlSession.navigator.run {
            registerDestination(NavigationRouter.Destination.HomeDestination) { navigateToScanner() }
            registerDestination(NavigationRouter.Destination.AccountDestination) {
                tabViewModel.navigateTo(TabSelectedAction(TabDestination.BASKET))
            }
        }

        // For example, arguments with BASKET send TabSelectedAction(BASKET), which the
        // destinations observer turns into basketNavGraph.
        if (!initialTabSelected) {
            val destination = tabArgs.tabDestination
            tabViewModel.navigateTo(TabSelectedAction(destination))
            initialTabSelected = true
        }

        observe(tabViewModel.state) {
            binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
                number = it.basketItemCount
                // A count of 0 hides the badge, while a count of 3 shows it with "3".
                isVisible = it.basketItemCount > 0
            }

            binding.bottomNav.getOrCreateBadge(R.id.wishlistNavGraph).apply {
                number = it.wishlistItemCount
                isVisible = it.wishlistItemCount > 0
            }
        }

        // A verified user who hasn't accepted the terms gets the terms sheet.
        observe(tabViewModel.events) {
            navigate(ActionOnlyNavDirections(R.id.globalActionToUserPrivacy))
        }

        // Listen to actions
        observe(tabViewModel.destinations) { action ->
            when (action) {
                is TabSelectedAction -> {
                    val navGraphId =
                        when (action.tab) {
                            // The when is exhaustive over TabDestination, so adding a value means
                            // adding its graph id here.
                            TabDestination.EXPLORE -> R.id.exploreNavGraph
                            TabDestination.DISCOVER -> R.id.discoverNavGraph
                            TabDestination.WISHLIST -> R.id.wishlistNavGraph
                            TabDestination.BASKET -> R.id.basketNavGraph
                        }
                    // Updates the selected item in the bar before the child controller navigates
                    // to the graph.
                    binding.bottomNav.setSelectedItemId(navGraphId)
                    navigateToGraph(navController, navGraphId)
                }
            }
        }

        // The insets listener gets the same hide and show callbacks and the same visibility map as
        // the destination listener.
        ViewCompat.setOnApplyWindowInsetsListener(view, NavInsetsListener(::hideBottomNav, ::showBottomNav, tabVisibility, navController))
    }

    private fun hideBottomNav() {
        binding.bottomNav.setVisibility(View.GONE)
        binding.bottomNavScanButton.setVisibility(View.GONE)
    }

    /**
     * If the scanner is already the current destination, it is popped first so that the new
     * navigation does not stack a second copy on top of it.
     */
    private fun navigateToScanner() {
        val last = findNavController().currentDestination?.id
        if (last == R.id.scannerFragment) {
            findNavController().popBackStack()
        }
        navigate(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }

    private fun showBottomNav() {
        binding.bottomNav.setVisibility(View.VISIBLE)
        binding.bottomNavScanButton.setVisibility(View.VISIBLE)
    }
}
