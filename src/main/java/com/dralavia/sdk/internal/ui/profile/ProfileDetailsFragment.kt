/*
 * Lets the user edit their name and two switches (student discount and velnoRo), sending each
 * change to ProfileDetailsViewModel and drawing the screen from what the view model sends back.
 * Typing, leaving the name field and flipping either switch all call updateDetails with the
 * trimmed name and both switch values, and the save button calls saveUserDetails with the same
 * three values. Three observers then drive the UI: initialUserDetailsState fills the form, state
 * swaps the progress bar with the form and enables or disables saving, and destinations resets the
 * switches or opens a dialog. A window-insets listener pads the root for the system bars.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.checkout.binding.AccountFormBinding as SlFragmentProfileDetailsBinding
import app.config.SlSession
import app.event.Screen
import app.profile.InvalidStudentStatus
import app.profile.ProfileDetailsViewModel
import app.profile.ShowErrorEffect
import analytics.AnalyticsDispatcher
import com.hm.checkout.R
import com.melsanor.apputils.appcompat.ui.viewBinding
import errors.createErrorDialog as errorDestination
import destinations.invalidStudentStatusDestination
import app.ui.clipToCircleOutline
import app.flow.observe
import ui.DialogHolder as Navigator

/**
 * Fragment for the profile details screen
 * - Allow users to edit their name and student discount
 */
internal class ProfileDetailsFragment : Fragment() {
    /**
     * Read only inside onViewCreated and the listeners and observers it registers, all of which
     * run while the view exists.
     */
    val binding by viewBinding(SlFragmentProfileDetailsBinding::bind)

    private val viewModel by viewModels<ProfileDetailsViewModel>()
    /**
     * Opens the invalid-student-status and error destinations that the destinations observer
     * picks.
     */
    private val navigator = Navigator()

    /**
     * Snapshot of the student switch, null until onViewCreated sets it. It is refreshed whenever
     * the save button is disabled.
     */
    var studentDiscountChecked: Boolean? = null

    /**
     * A null text becomes an empty string before trimming, so "  Ana " gives "Ana" and an empty
     * field gives "".
     */
    private fun getTrimmedName(): String = (binding.nameInput.text ?: "").toString().trim()

    /**
     * Reads the switch on every access, so each caller gets its current position, not a stored
     * value.
     */
    private val isStudentDiscountChecked: Boolean
        get() = binding.studentDiscountSwitch.isChecked

    private val isVelnoRoChecked: Boolean
        get() = binding.velnoRoSwitch.isChecked

    /**
     * Passes attachToRoot as false because the fragment manager adds the returned root to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        SlFragmentProfileDetailsBinding.inflate(inflater, container, false).root

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the screen is tracked again each time it comes back to the
        // foreground.
        AnalyticsDispatcher.trackScreen(Screen.ProfilePersonalDetails)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            closeButton.root.clipToCircleOutline()
            // Closes the screen by popping the parent back stack, without saving.
            closeButton.root.setOnClickListener { parentFragmentManager.popBackStack() }

            saveButton.setOnClickListener { viewModel.saveUserDetails(getTrimmedName(), isStudentDiscountChecked, isVelnoRoChecked) }

            // Only onTextChanged does work, and it trims the new text it receives instead of
            // reading the field.
            nameInput.addTextChangedListener(
                afterTextChanged = { },
                beforeTextChanged = { _, _, _, _ -> },
                onTextChanged = { text, _, _, _ ->
                    viewModel.updateDetails(text.toString().trim(), isStudentDiscountChecked, isVelnoRoChecked)
                },
            )

            // Read once here and captured by the initialUserDetailsState observer below.
            val isStudentDiscountEnabled = SlSession.isStudentDiscountEnabled()
            studentDiscountChecked = isStudentDiscountChecked
            // Sends the new isChecked value it receives, together with the current name and
            // velnoRo switch.
            studentDiscountSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateDetails(getTrimmedName(), isChecked, isVelnoRoChecked)
            }

            // Resends the details when focus leaves the name field, so the last trimmed name
            // reaches the view model.
            nameInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    viewModel.updateDetails(getTrimmedName(), isStudentDiscountChecked, isVelnoRoChecked)
                }
            }

            // Sends the live student switch together with the new personal shopper state.
            velnoRoSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateDetails(getTrimmedName(), isStudentDiscountChecked, isChecked)
            }

            // Each field changes only when its value is non-null, so a null user leaves the whole
            // form as it is.
            this@ProfileDetailsFragment.observe(viewModel.initialUserDetailsState) { user ->
                user?.name?.let { nameInput.setText(it) }
                user?.email?.let { emailInput.setText(it) }

                user?.isStudent?.let { isStudent ->
                    studentDiscountSwitch.isVisible = isStudentDiscountEnabled
                    // The switch and its message stay visible but cannot be changed while a
                    // session is active.
                    studentDiscountSwitch.isEnabled = !SlSession.isSessionActive
                    studentDiscountMessage.isVisible = isStudent
                    studentDiscountMessage.isEnabled = !SlSession.isSessionActive
                    studentDiscountSwitch.isChecked = isStudent
                }

                user?.isVelnoRoCapable?.let { isVelnoRoCapable ->
                    velnoRoSwitch.isChecked = SlSession.isSessionActive

                    velnoRoSwitch.isVisible = isVelnoRoCapable
                    velnoRoMessage.isVisible = isVelnoRoChecked
                }
            }
        }

        observe(viewModel.state) {
            with(binding) {
                progressBar.isVisible = it.isLoading
                inputLayout.isVisible = it.isLoading.not()

                // Each new state enables or disables saving; a disabled save also refreshes the
                // studentDiscountChecked snapshot.
                binding.saveButton.isEnabled = it.enableSaveButton
                if (!it.enableSaveButton) {
                    studentDiscountChecked = isStudentDiscountChecked
                }
            }
        }

        observe(viewModel.destinations) { effect ->
            when (effect) {
                // Unticks the student switch and sets velnoRo from the session before opening the
                // invalid-status destination.
                InvalidStudentStatus -> {
                    binding.studentDiscountSwitch.isChecked = false
                    binding.velnoRoSwitch.isChecked = SlSession.isSessionActive

                    navigator.navigate(invalidStudentStatusDestination(this))
                }

                ShowErrorEffect -> navigator.navigate(
                    errorDestination(this),
                )
            }
        }

        // Pads only top and bottom by the system-bar insets and returns the insets unchanged to
        // the caller.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }
    }
}
