/*
 * Hosts a nested navigation graph behind a bottom bar with a scan button, and opens the initial
 * tab from the navigation arguments only once, keeping that fact across recreation. A destination
 * listener and an insets listener both get the same show/hide callbacks and the
 * bottomNavVisibility map. The view model sends three streams: state sets the basket badge,
 * refreshEvents opens the privacy screen, and destinations select a tab and navigate to its graph.
 * Two session navigator destinations are registered here, routing Home to the scanner and Account
 * to the basket tab.
 */
package com.hm.dralavia.menu.velnoRo

import android.os.Bundle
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
import ui.binding.StartBottomNavBinding as FragmentMainVelnoRoBinding
import app.config.NavigationRouter
import app.config.SlSession
import util.dpToPx
import app.navigation.navigate
import logging.ErrorReporter as Logger
import navgraph.navigateToGraph
import navgraph.navigateToTopLevelGraph
import app.flow.observe
import app.menu.instant.NavInsetsListener
import app.velnoro.MainVelnoRoFragmentArgs
import app.velnoro.MainVelnoRoViewModel
import app.velnoro.TabSelectedAction
import systembars.setLightNavigationBar as setLightNavigationBars
import systembars.setLightStatusBar as setLightStatusBars
import app.ui.resolveColorAttr
import com.melsanor.apputils.appcompat.ui.viewBinding

class MainVelnoRoFragment : Fragment() {

    private val binding by viewBinding(FragmentMainVelnoRoBinding::bind)
    private val initialTabViewModel: MainVelnoRoFragmentArgs by navArgs()
    private val viewModel by viewModels<MainVelnoRoViewModel>()
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, so a recreated fragment does not
     * send the initial tab again over the tab the user is on.
     */
    private var hasSelectedInitialTab = false

    /**
     * Only ids mapped to true show the bar; an id missing from the map hides it, because the
     * lookup returns null and the listener compares it against true.
     */
    private val bottomNavVisibility = mapOf(
        R.id.staticExploreFragment to true,
        R.id.basketFragment to true,
        R.id.discoverFragment to true,
        R.id.discoverCategoriesFragment to true,
        R.id.discoverSearchFragment to true,
        R.id.basketBralaVex to true,
        R.id.checkoutResolverFragment to true,
        R.id.basketMoreItemInfo to true,
        R.id.shoppingBagDialogFragment to true,
        R.id.basketClaimedFragment to true,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return FragmentMainVelnoRoBinding.inflate(inflater, container, false).root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasSelectedInitialTab", hasSelectedInitialTab)
    }

    /**
     * Detaches destinationListener, which uses binding and requireContext, so destination changes
     * after the view is gone no longer reach it.
     */
    override fun onDestroyView() {
        (childFragmentManager.findFragmentById(R.id.navHostContainer) as? NavHostFragment)
            ?.navController?.removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        // Applied on every start, not once, so the light bars are set again each time the fragment
        // becomes visible.
        window.setLightStatusBars(true)
        window.setLightNavigationBars(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            hasSelectedInitialTab = it.getBoolean("hasSelectedInitialTab", false)
        }

        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        val navController = navHostFragment.navController

        // Binds menu item ids to destinations of the nested controller, so tapping an item
        // navigates and the checked item follows navigation.
        binding.bottomNav.setupWithNavController(navController as NavHostController)
        navController.addOnDestinationChangedListener(destinationListener)

        binding.bottomNavScanButton.setOnClickListener {
            navigateToScanner()
        }

        // Reselecting the current tab pops back to that tab's first screen (popping to the tab's
        // graph itself would drop the graph and show the first tab).
        binding.bottomNav.setOnItemReselectedListener {
            navController.navigateToTopLevelGraph()
        }

        // Styles the basket badge once; the state observer later gets this same badge through
        // getOrCreateBadge and only changes its number and visibility.
        binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph).apply {
            backgroundColor =
                requireContext().resolveColorAttr(R.attr.slColorBrandHighlight)
            horizontalOffset = requireContext().resources.dpToPx(10f)
            verticalOffset = requireContext().resources.dpToPx(4f)
        }

        SlSession.navigator.registerDestination(NavigationRouter.Destination.HomeDestination) {
            navigateToScanner()
        }

        SlSession.navigator.registerDestination(NavigationRouter.Destination.AccountDestination) {
            viewModel.navigateTo(TabSelectedAction(TabDestination.BASKET))
        }

        // The first creation sends the tab from the arguments and sets the flag, so after a
        // restore with the flag true this block is skipped.
        if (!hasSelectedInitialTab) {
            viewModel.navigateTo(TabSelectedAction(initialTabViewModel.tabDestination))
            hasSelectedInitialTab = true
        }

        observe(viewModel.state) { state ->
            val badgeDrawable = binding.bottomNav.getOrCreateBadge(R.id.basketNavGraph)
            // A count of 3 shows a badge reading 3, while a count of 0 hides it.
            badgeDrawable.number = state.basketItemCount
            badgeDrawable.isVisible = state.basketItemCount > 0
        }

        // A verified user who hasn't accepted the terms gets the terms sheet.
        observe(viewModel.refreshEvents) {
            navigate(ActionOnlyNavDirections(R.id.globalActionToUserPrivacy))
        }

        observe(viewModel.destinations) { action ->
            when (action) {
                is TabSelectedAction -> {
                    // Used as an expression, this when must cover every TabDestination constant,
                    // so a new tab needs a graph id here.
                    val navGraph = when (action.tab) {
                        TabDestination.DISCOVER -> R.id.discoverNavGraph
                        TabDestination.BASKET -> R.id.basketNavGraph
                    }

                    // Setting the checked item before navigating keeps the bar's highlight matched
                    // to the graph that is opened.
                    binding.bottomNav.selectedItemId = navGraph
                    navigateToGraph(navController, navGraph)
                }
            }
        }

        // The insets listener gets the same callbacks and map as destinationListener, so both
        // decide visibility from one table.
        ViewCompat.setOnApplyWindowInsetsListener(view, NavInsetsListener(::hideBottomNav, ::showBottomNav, bottomNavVisibility, navController))
    }

    /**
     * Listens to destination changes and shows/hides the bottom navigation bar according to
     * bottomNavVisibility map.
     */
    private val destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        Logger.logSink.log(
            "Destination changed. ${requireContext().resources.getResourceName(destination.id)}"
        )
        // For example, discoverFragment maps to true and shows the bar, while scannerFragment is
        // not in the map and hides it.
        if (bottomNavVisibility[destination.id] == true) {
            showBottomNav()
        } else {
            hideBottomNav()
        }
    }

    private fun showBottomNav() {
        binding.bottomNav.visibility = View.VISIBLE
        binding.bottomNavScanButton.visibility = View.VISIBLE
    }

    private fun navigateToScanner() {
        // This is the fragment's own controller, not the nested one from navHostContainer. If the
        // scanner is already on top, it is popped first so the global action does not stack a
        // second scanner.
        val navController: NavController = findNavController()
        if (navController.currentDestination?.id == R.id.scannerFragment) {
            navController.popBackStack()
        }

        navigate(ActionOnlyNavDirections(R.id.globalActionToScanner))
    }

    private fun hideBottomNav() {
        binding.bottomNav.visibility = View.GONE
        binding.bottomNavScanButton.visibility = View.GONE
    }
}
