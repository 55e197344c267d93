/*
 * Shows a dialog with three states: a sign-up form, a sign-in form and a confirmation that an
 * email was sent. It switches between them in place. `currentForm` holds the state. Nearly every
 * change to it is followed by `updateFormVisibility` and `updateSubmitState`, which work out from
 * the state and the inputs which views show, the button labels, the colors and whether submit is
 * enabled. Submit starts a coroutine on `lifecycleScope`. `sendSignUpRequest` runs the repository
 * sign-up on the IO dispatcher, then either moves to `EMAIL_SENT` or shows an error dialog.
 * Entering `EMAIL_SENT` records the earlier form and the original colors, which Back, "try again"
 * and `restoreFormColors` use to go back.
 */
package com.hm.dralavia.onboarding

import ui.DialogQueue as ActionQueue
import app.ui.resolveColorAttr
import app.dialog.alertDialogBuilder
import systembars.setLightNavigationBar
import systembars.setLightStatusBar
import errors.createErrorDialog
import analytics2.AnalyticsEvent
import analytics2.AppAnalytics
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.hm.checkout.R
import ui.binding.LoginFormBinding as FragmentLoginBinding
import com.dralavia.common.RennorioException
import app.config.SlSession
import com.melsanor.apputils.appcompat.ui.viewBinding
import app.common.ui.StyledDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import insets.ViewInsets
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorReporter
import app.onboarding.DoneActionListener
import app.onboarding.LoginCheckedListener
import app.onboarding.LoginFragmentArgs
import app.onboarding.LoginLayoutListener
import app.onboarding.LoginViewModel
import app.onboarding.RequestSignInLinkCoroutine
import app.onboarding.VerifyStudentCoroutine
import app.onboarding.PrivacyNoticeRef
import app.onboarding.TermsOfServiceRef
import app.onboarding.ViewHidingCheckListener
import extensions.setClickableSpan

class LoginFragment : StyledDialogFragment(R.style.SL_Theme_Login_Dialog) {

  val binding: FragmentLoginBinding by viewBinding(FragmentLoginBinding::bind)

  /**
   * Starts at `SIGN_UP` unless the navigation arguments give an initial form. The setter records
   * `previousForm` only on the step into `EMAIL_SENT`, so setting `EMAIL_SENT` again keeps the
   * form first left.
   */
  var currentForm: FormMode = FormMode.SIGN_UP
    set(value) {
      // The form the sent-email state was reached from: Back and "try again" return to it.
      if (value == FormMode.EMAIL_SENT && field != FormMode.EMAIL_SENT) previousForm = field
      field = value
    }
  /**
   * Stays null until `EMAIL_SENT` is first entered. While it is null, Back in the sent state goes
   * to the activity, and "try again" only refreshes the views.
   */
  var previousForm: FormMode? = null
  /**
   * Root height last handled by `onLogoLayoutChanged`. It starts at 0, so the first non-zero
   * height always updates the logo.
   */
  var lastViewHeight = 0
  /**
   * True while the sent-state colors are applied. It guards both the save and the restore, so the
   * originals are saved once and are never overwritten by the sent color.
   */
  private var sentColorsApplied = false
  private var formBackground: Drawable? = null
  private var formStatusBarColor = 0
  private var formNavigationBarColor = 0

  /**
   * Does nothing unless the sent colors are on. Otherwise it puts back the background and bar
   * colors saved when `EMAIL_SENT` was first shown.
   */
  private fun restoreFormColors() {
    if (!sentColorsApplied) return
    sentColorsApplied = false
    binding.root.background = formBackground
    dialog?.window?.let {
      it.statusBarColor = formStatusBarColor
      it.navigationBarColor = formNavigationBarColor
    }
  }

  val args: LoginFragmentArgs by navArgs()

  /**
   * Resolves `lifecycleScope` on first use. Coroutines launched in it are cancelled when the
   * fragment's lifecycle is destroyed.
   */
  val scopeLazy = lazy { lifecycleScope }

  val viewModel: LoginViewModel by viewModels()

  val actionQueue = ActionQueue()

  /**
   * Light status and navigation bar icons plus a surface-colored navigation bar. These are the bar
   * colors that the sent state later saves and restores.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    val surfaceColor = requireActivity().resolveColorAttr(R.attr.slColorSurfacePrimary,
    )

    dialog.window?.let { dialogWindow ->
      dialogWindow.setLightStatusBar(true)
      dialogWindow.setLightNavigationBar(true)
      dialogWindow.navigationBarColor = surfaceColor
    }
    return dialog
  }

  /**
   * Inflates without attaching to the container; the `binding` property binds this same root again
   * when first read.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = FragmentLoginBinding.bind(
    inflater.inflate(
      R.layout.fragment_login,
      container,
      false,
    ),
  ).root

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    ViewCompat.requestApplyInsets(view)

    binding.loginStudentConfirmCheckbox.setOnCheckedChangeListener(
      ViewHidingCheckListener(
        this,
        view,
      ),
    )

    // A form given in the navigation arguments overrides the default. An initial `EMAIL_SENT`
    // makes the setter record `SIGN_UP` as the previous form.
    args.loginArgs?.initialForm?.let {
      currentForm = it
    }

    binding.closeButton.root.apply {
      ViewInsets.setTopInsetColor(this)
      setOnClickListener { dismiss() }
    }

    binding.loginSwitchFormButton.apply {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener {
        // Switches between the sign-up and sign-in forms.
        currentForm = if (currentForm == FormMode.SIGN_UP) FormMode.SIGN_IN else FormMode.SIGN_UP
        // The keyboard is hidden before the animated switch, so the layout change is not mixed
        // with an IME resize.
        hideKeyboard(requireContext(), view)
        updateFormVisibility(notifyListeners = true)
        updateSubmitState()
      }
    }

    binding.loginRetry.apply {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener {
        // "Try again" in the sent-email state returns to the form the link was asked from.
        previousForm?.let { currentForm = it }
        updateFormVisibility(notifyListeners = true)
        updateSubmitState()
      }
    }

    // Each edit re-checks whether submit can be enabled; the terms checkbox listener set below is
    // a separate path.
    binding.nameInput.doAfterTextChanged {
      updateSubmitState()
    }
    binding.emailInput.doAfterTextChanged {
      updateSubmitState()
    }

    // The keyboard is hidden only when neither field has focus, so moving from name to email keeps
    // it open.
    binding.nameInput.setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) hideKeyboardOnFocusLost(v) }

    binding.emailInput.apply {
      setOnFocusChangeListener { v, hasFocus -> if (!hasFocus) hideKeyboardOnFocusLost(v) }

      setOnEditorActionListener(DoneActionListener(this@LoginFragment))
    }

    binding.loginConfirmCheckbox.setOnCheckedChangeListener(
      LoginCheckedListener(
        this,
        view,
      ),
    )

    // Both spans are set on the same full text, with the terms and privacy action labels each tied
    // to its own handler. `LinkMovementMethod` is what makes the spans react to taps.
    val termsOfServiceString = binding.loginConfirmText.text
    val spanText = SpannableString(termsOfServiceString)

    val termsOfServiceText = getString(R.string.signUp_termsOfService_action)
    val setPadding = getString(R.string.signUp_privacyNotice_action)

    spanText.setClickableSpan(
      termsOfServiceString.toString(),
      termsOfServiceText,
      TermsOfServiceRef(this)::invoke,
    )

    spanText.setClickableSpan(
      termsOfServiceString.toString(),
      setPadding,
      PrivacyNoticeRef(this)::invoke,
    )

    binding.loginConfirmText.apply {
      text = spanText
      movementMethod = LinkMovementMethod()
    }

    // Hides the keyboard and shows progress before the coroutine starts. `currentForm` is read
    // when the coroutine runs. The `EMAIL_SENT` branch only clears loading, because submit is
    // hidden in that state.
    binding.loginSubmitButton.setOnClickListener {
      hideKeyboard(requireContext(), view)
      setLoading(isLoading = true)
      val name = (binding.nameInput.text ?: "").toString().trim()
      scopeLazy.value.launch {
        when (currentForm) {
          // A ticked student box has the address checked before signing up.
          FormMode.SIGN_UP -> VerifyStudentCoroutine(
            this@LoginFragment, emailText, name, binding.loginConfirmCheckbox.isChecked,
            binding.loginStudentConfirmCheckbox.isChecked,
          )()
          FormMode.SIGN_IN -> RequestSignInLinkCoroutine(this@LoginFragment, emailText)()
          FormMode.EMAIL_SENT -> setLoading(isLoading = false)
        }
      }
    }

    // Resizes and inset changes both lead to `onLogoLayoutChanged`, which ignores calls where the
    // height has not changed.
    view.apply {
      addOnLayoutChangeListener(LoginLayoutListener(this@LoginFragment))
      ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        // Replaces all padding: top takes the top inset, the rest becomes 0; then the logo
        // layout is recomputed. The insets are passed on unconsumed.
        v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, 0, 0)
        onLogoLayoutChanged(v)
        insets
      }
    }

    // The callback is tied to the view lifecycle. In the sent state with a known previous form it
    // goes back to that form. Otherwise it disables itself first, so `onBackPressed` reaches the
    // next handler instead of coming back here.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
    ) {
      val previous = previousForm
      if (currentForm == FormMode.EMAIL_SENT && previous != null) {
        currentForm = previous
        updateFormVisibility(notifyListeners = true)
        updateSubmitState()
      } else {
        isEnabled = false
        activity?.onBackPressed()
      }
    }

    // The first layout is applied without a transition; `notifyListeners` set to false skips the
    // animation.
    onLogoLayoutChanged(view)
    updateFormVisibility(notifyListeners = false)
    updateSubmitState()
  }

  /**
   * Trimmed email input; a null text gives an empty string, which fails the email pattern.
   */
  val emailText: String get() = (binding.emailInput.text ?: "").toString().trim()

  fun hideKeyboard(context: Context, view: View) {
    val inputMethodManager =
      context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
  }

  /**
   * Called when a field loses focus; focus may have moved to the other field, which is why both
   * are checked.
   */
  fun hideKeyboardOnFocusLost(view: View) {
    if (!binding.nameInput.hasFocus() && !binding.emailInput.hasFocus()) {
      hideKeyboard(requireContext(), view)
    }
  }

  /**
   * Returns early when the height is unchanged, so repeated layout and inset callbacks do not
   * request layout again. For example, a height of 1300 shows the logo and 1200 hides it.
   */
  fun onLogoLayoutChanged(view: View) {
    if (view.height == lastViewHeight) {
      return
    }

    // The logo is only shown when the layout is tall enough
    binding.logoImage.isVisible = view.height > 1200
    lastViewHeight = view.height
    binding.loginLayout.requestLayout()
  }

  /**
   * With `notifyListeners`, the visibility changes below are animated as one sequence. Fade-out
   * and the bounds change run together for 300 ms, then fade-in runs for 400 ms.
   * `beginDelayedTransition` has to come before the changes to capture them.
   */
  fun updateFormVisibility(notifyListeners: Boolean) {
    if (notifyListeners) {
      val transitionSet = TransitionSet().apply {
        ordering = TransitionSet.ORDERING_SEQUENTIAL

        val changeBounds =
          ChangeBounds().apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
          }

        addTransition(
          TransitionSet()
            .addTransition(Fade(Fade.OUT).apply {
              duration = 300
              interpolator = DecelerateInterpolator()
            })
            .addTransition(changeBounds),
        )

        addTransition(Fade(Fade.IN).apply {
          duration = 400
          interpolator = AccelerateInterpolator()
        })
      }
      TransitionManager.beginDelayedTransition(binding.loginLayout, transitionSet)
    }

    // Each view's visibility comes from `currentForm` alone, so any state change fully resets the
    // layout. The email field, submit and switch buttons show in both forms; the name, terms and
    // student rows show only in sign-up.
    binding.createAccountLayout.isVisible =
      currentForm == FormMode.SIGN_UP

    binding.loginHeaderRequestToken.isVisible =
      currentForm == FormMode.SIGN_IN

    binding.emailInputLayout.isVisible =
      currentForm == FormMode.SIGN_IN || currentForm == FormMode.SIGN_UP

    binding.loginSubmitButton.isVisible =
      currentForm == FormMode.SIGN_IN || currentForm == FormMode.SIGN_UP

    binding.loginSwitchFormButton.isVisible =
      currentForm == FormMode.SIGN_IN || currentForm == FormMode.SIGN_UP

    binding.nameInputLayout.isVisible =
      currentForm == FormMode.SIGN_UP

    binding.loginConfirm.isVisible =
      currentForm == FormMode.SIGN_UP

    // The student checkbox also needs the session flag, so it can stay hidden in sign-up.
    binding.loginStudentConfirm.isVisible =
      currentForm == FormMode.SIGN_UP && SlSession.isStudentDiscountEnabled()

    binding.loginHeaderEmailSent.isVisible =
      currentForm == FormMode.EMAIL_SENT

    binding.loginNoEmail.isVisible =
      currentForm == FormMode.EMAIL_SENT

    binding.loginRetry.isVisible =
      currentForm == FormMode.EMAIL_SENT

    when (currentForm) {
      FormMode.SIGN_UP -> {
        restoreFormColors()
        binding.loginSubmitButton.text =
          resources.getString(R.string.signUp_continue_action)

        binding.loginSwitchFormButton.text =
          resources.getString(R.string.signUp_signIn_action)
      }

      FormMode.SIGN_IN -> {
        restoreFormColors()
        binding.loginSubmitButton.text =
          resources.getString(R.string.signIn_continue_action)

        binding.loginSwitchFormButton.text =
          resources.getString(R.string.signIn_signUp_action)
      }

      // The sent-email state recolors the root background and both system bars; the other branches
      // restore the colors that were in place before.
      FormMode.EMAIL_SENT -> {
        // `emailText` is read now, so the message names whatever address is currently in the
        // field.
        binding.emailSentMessage.text =
          resources.getString(R.string.emailLinkRequested_body_text, emailText)

        val backgroundColor = requireActivity().resolveColorAttr(R.attr.loginLinkSentBackgroundColor,
        )

        // Originals are saved only on the first entry. A second call while still in the sent state
        // would otherwise save the sent color itself.
        if (!sentColorsApplied) {
          sentColorsApplied = true
          formBackground = binding.root.background
          dialog?.window?.let {
            formStatusBarColor = it.statusBarColor
            formNavigationBarColor = it.navigationBarColor
          }
        }
        binding.root.setBackgroundColor(backgroundColor)

        val dialog = dialog
        if (dialog != null) {
          val window = dialog.window
          if (window != null) {
            window.navigationBarColor = backgroundColor
            window.statusBarColor = backgroundColor
          }
        }
      }
    }
  }

  /**
   * `INVISIBLE` keeps the submit button's space so the spinner takes its place without shifting
   * the layout. The spinner is toggled in every state.
   */
  fun setLoading(isLoading: Boolean) {
    when (currentForm) {
      FormMode.SIGN_UP,
      FormMode.SIGN_IN,
      -> {
        binding.loginSubmitButton.visibility =
          if (isLoading) {
            View.INVISIBLE
          } else {
            View.VISIBLE
          }
      }

      else -> {
        // noop
      }
    }

    binding.loginSubmitProgress.visibility =
      if (isLoading) {
        View.VISIBLE
      } else {
        View.INVISIBLE
      }
  }

  private fun isValidAction(text: CharSequence): Boolean = when (currentForm) {
    FormMode.SIGN_UP -> {
      text.trim().isNotEmpty() &&
        Patterns.EMAIL_ADDRESS.matcher(emailText).matches() &&
        binding.loginConfirmCheckbox.isChecked
    }

    FormMode.SIGN_IN -> {
      Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
    }

    FormMode.EMAIL_SENT -> {
      true
    }
  }

  /**
   * Disabled submit is dimmed to 0.4 alpha rather than hidden.
   */
  fun updateSubmitState() {
    val nameText = (binding.nameInput.text ?: "").toString()
    val isValid = isValidAction(nameText)

    binding.loginSubmitButton.apply {
      isEnabled = isValid
      alpha = if (isEnabled) {
        1.0f
      } else {
        0.4f
      }
    }
  }

  /**
   * Sign-up network call and its outcome handling. On success it moves to `EMAIL_SENT`; on failure
   * it clears loading and shows a dialog matching the error.
   */
  suspend fun sendSignUpRequest(
    email: String,
    name: String,
    agreedToTerms: Boolean,
    isStudent: Boolean,
  ) {
    // Any failure from signUp, including one thrown on the IO dispatcher, ends up in outcome; only
    // cancellation is rethrown to the caller.
    val outcome = runCatching {
      val userRepository = viewModel.userRepository
      withContext(Dispatchers.IO) {
        userRepository.signUp(email, name, agreedToTerms, isStudent)
      }
      Unit
    }
    // Rethrowing cancellation stops a cancelled scope from being treated as a failure and showing
    // an error dialog.
    outcome.exceptionOrNull()?.let { if (it is CancellationException) throw it }
    if (outcome.isSuccess) {
      AppAnalytics.EventLogger.logEvent(AnalyticsEvent.SignUpEvent)
      // The state changes even without a view, but view updates run only while one exists. A view
      // created later builds its layout from `EMAIL_SENT`.
      currentForm = FormMode.EMAIL_SENT
      if (view != null) {
        setLoading(isLoading = false)
        updateFormVisibility(notifyListeners = true)
      }
    }

    val error = outcome.exceptionOrNull()
    if (error != null) {
      setLoading(isLoading = false)

      // The already-registered dialog is chosen from the caught throwable.
      val cause = error

      // Only a `RennorioException` with the already-registered code gets this dialog. Its positive
      // button asks for a sign-in link to the same address.
      if (cause is RennorioException &&
        cause.errorCode == RennorioException.ErrorCode.USER_ALREADY_REGISTERED
      ) {
        alertDialogBuilder(requireActivity()).apply {
          setTitle(R.string.sign_up_already_registered_title)
          setMessage(R.string.sign_up_already_registered_message)
          setNegativeButton(R.string.sl_general_no_action) { _, _ -> }
          setPositiveButton(R.string.sign_up_get_link) { _, _ ->
            // Asks for a sign-in link to the registered address instead.
            setLoading(isLoading = true)
            scopeLazy.value.launch { RequestSignInLinkCoroutine(this@LoginFragment, emailText)() }
          }
          show()
        }
      } else {
        // Any other throwable is logged with its message and shown as the generic problem dialog.
        ErrorReporter.log("Sign up error ${cause?.localizedMessage}")
        createErrorDialog(
            activity,
            R.string.sl_general_undefinedProblem_error_label,
            R.string.sl_general_undefinedProblem_error_text,
          )
          .show()
      }
    }
  }

  /**
   * The three states that drive visibility, validation, submit handling and colors; every `when`
   * over it covers all three.
   */
  enum class FormMode {
    SIGN_IN,
    SIGN_UP,
    EMAIL_SENT,
  }
}
