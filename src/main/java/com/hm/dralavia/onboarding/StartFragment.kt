/*
 * Decides where the app goes when onboarding starts. It hands the launch arguments and the skip
 * flag to StartViewModel, reads the persisted token off the main thread and then asks the view
 * model to check the login state. The view model's uiState toggles the progress bar, and its
 * events either pick a destination or show a dialog. The main destination comes from
 * resolveHomeMode, and popBackStackToMain makes sign-in return to a main entry already on the back
 * stack instead of pushing a new one.
 */
package com.hm.dralavia.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.config.SlSession
import app.dialog.alertDialogBuilder
import app.flow.observe
import app.navigation.navigate as navigateSafe
import app.onboarding.*
import app.ui.isCompactDevice
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.checkout.R
import ui.binding.ProgressBinding as StartBinding
import com.hm.dralavia.menu.instant.TabDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.DialogHolder

class StartFragment : Fragment(R.layout.start) {
  private val viewModel: StartViewModel by viewModels()
  private val navArgs: StartFragmentArgs by navArgs()
  private val binding by viewBinding(StartBinding::bind)
  private val navigator by lazy { findNavController() }
  
  /** 
   * When set, pops back to a main destination already on the back stack instead of navigating to a new one.
   */
  private var popBackStackToMain = false
  
  /**
   * Every dialog this screen builds is shown through this one holder.
   */
  private val dialogHolder = DialogHolder()
  
  /**
   * Bundles the four optional launch strings. Each one is null when its key is missing or when no
   * arguments were passed.
   */
  data class LaunchArgs(val verificationCode: String? = null, val userToken: String? = null, val storeId: String? = null,
                        val transferSessionId: String? = null)
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val launchArgs = LaunchArgs(verificationCode = arguments?.getString("verificationCode"), userToken =
            arguments?.getString("userToken"), storeId = arguments?.getString("storeId"), transferSessionId =
            arguments?.getString("transferSessionId"))
    val skipOnboardingLogin = navArgs.skipOnboardingLogin

    viewModel.launchArgs = launchArgs
    
    viewModel.skipLogin = skipOnboardingLogin
    // Loading is set before the check starts, so the progress bar stays visible until the view
    // model emits a state that is not loading.
    viewModel.mutableUiState.value = StartViewState(isLoading = true)

    arguments?.let {
      // getBoolean returns false for a missing key, so the flag stays off unless the caller sets
      // it.
      popBackStackToMain = it.getBoolean("popBackStackToMain")
    }

    // Runs in viewModelScope, so it is not cancelled when this view is destroyed. Each
    // onViewCreated starts another check.
    // The persisted token is read off the main thread and set before checkLoginState runs.
    viewModel.viewModelScope.launch {
      viewModel.loginFromPersistedToken = withContext(Dispatchers.IO) { viewModel.readPersistedToken() }
      viewModel.checkLoginState()
    }
    
    observe(viewModel.uiState) { state ->
      if (state.isLoading) {
        binding.progressBar.visibility = View.VISIBLE
      }
      else {
        binding.progressBar.visibility = View.GONE
      }
    }
    
    observe(viewModel.events()) { action ->
      if (action is StartViewModel.NavigateToOnboardingComplete) {
        // A completed onboarding goes to the intro screen through the navigateSafe helper. The
        // next two branches navigate to deep-link URIs that the nav graph resolves.
        navigateSafe(ActionOnlyNavDirections(R.id.startToOnboardingIntro))
      }
      else if (action is StartViewModel.NavigateToWelcome) {
        navigator.navigate(Uri.parse("android-app://com.dralavia.sdk/onboardingStore"))
      }
      else if (action is StartViewModel.NavigateToBasket) {
        navigator.navigate(Uri.parse("android-app://com.dralavia.sdk/onboardingLogin"))
      }
      else if (action is StartViewModel.NavigateToSignIn) {
        // getBackStackEntry throws when the destination is not on the back stack
        when (val homeMode = resolveHomeMode()) {
          StartState.NotInstalled -> {
            // The try block turns the back-stack lookup into a boolean. If the flag is set and the
            // instant main entry exists, the stack pops back to it and keeps it (inclusive false).
            // Otherwise a new instant main screen is pushed on the Explore tab.
            if (popBackStackToMain && try {
                  navigator.getBackStackEntry(R.id.mainInstantFragment)
                  true
                }
                catch (e: IllegalArgumentException) { false }) {
              findNavController().popBackStack(R.id.mainInstantFragment, false)
            }
            else {
              navigateSafe(StartToMainInstant(TabDestination.EXPLORE))
            }
          }
          is StartState.Installed -> {
            // The installed modes repeat the same check. The VelnoRo main screen opens on Discover
            // and the standard one opens on Explore.
            if (homeMode.isVelnoRo) {
              if (popBackStackToMain && try {
                    navigator.getBackStackEntry(R.id.mainVelnoRoFragment)
                    true
                  }
                  catch (e: IllegalArgumentException) { false }) {
                findNavController().popBackStack(R.id.mainVelnoRoFragment, false)
              }
              else {
                navigateSafe(StartToMainVelnoRo(com.hm.dralavia.menu.velnoRo.TabDestination.DISCOVER))
              }
            }
            else {
              if (popBackStackToMain && try {
                    navigator.getBackStackEntry(R.id.mainFragment)
                    true
                  }
                  catch (e: IllegalArgumentException) { false  }) {
                findNavController().popBackStack(R.id.mainFragment, false)
              }
              else {
                navigateSafe(StartToMain(com.hm.dralavia.menu.TabDestination.EXPLORE))
              }
            }
          }
          
        }
      }
      else if (action is StartViewModel.NavigateToHome) {
        // Home always pushes a new main screen on the Basket tab of whichever variant
        // resolveHomeMode picks. popBackStackToMain is not checked on this path.
        when (val homeMode = resolveHomeMode()) {
          StartState.NotInstalled -> {
            TabDestination.BASKET
                .let { StartToMainInstant(it) }
                .let { navigateSafe(it) }
          }
          is StartState.Installed -> {
            if (homeMode.isVelnoRo) {
              com.hm.dralavia.menu.velnoRo.TabDestination.BASKET
                  .let { StartToMainVelnoRo(it) }
                  .let { navigateSafe(it) }
            }
            else {
              com.hm.dralavia.menu.TabDestination.BASKET
                  .let { StartToMain(it) }
                  .let { navigateSafe(it) }
            }
          }
        }
      }
      else if (action is StartViewModel.NavigateToClaimedBasket) {
        alertDialogBuilder(requireContext()).apply {
          setTitle(R.string.basket_claim_error_label)
          setPositiveButton(R.string.sl_general_ok_action) { _, _ ->  }
          // The target is chosen when the dialog closes, however it is closed. In instant mode the
          // start screen itself is popped (inclusive true). In the other modes the stack unwinds
          // to the matching main screen, which stays.
          setOnDismissListener {
            when (val homeMode = resolveHomeMode()) {
              StartState.NotInstalled -> findNavController().popBackStack(R.id.startFragment, true)
              is StartState.Installed -> {
                if (homeMode.isVelnoRo) findNavController().popBackStack(R.id.mainVelnoRoFragment, false)
                else findNavController().popBackStack(R.id.mainFragment, false)
              }
            }
          }
        }
            .let { 
              dialogHolder.show(it.create())
            }
      }
      else if (action is StartViewModel.ShowError) {
        alertDialogBuilder(requireContext()).apply {
          setTitle(R.string.general_connection_error_label)
          setMessage(R.string.general_connection_error_text)
          // Retry resolves the home mode again at tap time and passes it to the view model as the
          // new initial state.
          setPositiveButton(R.string.sl_general_retry_action) { _, _ ->
            viewModel.setInitialState(resolveHomeMode())
          }
          // The dialog cannot be cancelled, so the only way to leave it is the retry button.
          setCancelable(false)
        }
            .let {
              dialogHolder.show(it.create())
            }
      }
      else if (action is StartViewModel.LaunchAction) {
        alertDialogBuilder(requireContext()).apply {
          setTitle(R.string.general_connection_error_label)
          setMessage(R.string.loginFailed_body_error_text)
          // OK only closes the dialog, and the screen stays where it is.
          setPositiveButton(R.string.sl_general_ok_action) { _, _ -> }
        }
            .let {
              dialogHolder.show(it.create())
            }
      }
    }

    // Pads the root view by the system bar insets and returns the insets unconsumed. This keeps
    // the content from being drawn under the status and navigation bars.
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
      insets
    }
  }

  /**
   * The compact-device check runs first. For example, a compact device with an active SlSession
   * still gets NotInstalled, and only non-compact devices consult the session.
   */
  private fun resolveHomeMode(): StartState {
    val isCompactDevice = requireActivity().isCompactDevice()

    return if (isCompactDevice) {
      StartState.NotInstalled
    } else if (SlSession.isSessionActive) {
      StartState.Installed(isVelnoRo = true)
    } else {
      StartState.Installed(isVelnoRo = false)
    }
  }
}
