/*
 * Builds a binding for the login form layout, whose root is a RelativeLayout. bind looks up 28
 * child ids in a fixed order, wraps the close button in a CloseButtonBinding, and returns a
 * binding holding 21 views plus that wrapper. Six views must exist but are not kept: the two
 * create-account texts, the email-sent title, the form container, the scroll view and the
 * student-confirm text. The first failed lookup stops the walk and names its id in a
 * NullPointerException.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to RelativeLayout. Any other root type throws
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind builds this with variant 0 around the view at R.id.closeButton, which must be an
   * ImageButton. Its getRoot and getButton both return that same button.
   */
  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final ConstraintLayout createAccountLayout;

  /**
   * The edit field and its TextInputLayout, the next field, are each looked up by their own id.
   * Neither is reached through the other, so both ids must be present in the layout.
   */
  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView emailSentMessage;

  /**
   * This row, its checkbox and its text are all looked up directly under rootView and kept as
   * three separate fields. They are not grouped into a nested binding as in InfoPrivacyBinding.
   */
  @NonNull
  public final LinearLayout loginConfirm;

  @NonNull
  public final CheckBox loginConfirmCheckbox;

  @NonNull
  public final TextView loginConfirmText;

  @NonNull
  public final FrameLayout loginHeader;

  @NonNull
  public final ConstraintLayout loginHeaderEmailSent;

  @NonNull
  public final TextView loginHeaderRequestToken;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final TextView loginNoEmail;

  @NonNull
  public final TextView loginRetry;

  /**
   * The student-confirm row and its checkbox are kept. Its text view is only checked for presence
   * during bind.
   */
  @NonNull
  public final LinearLayout loginStudentConfirm;

  @NonNull
  public final CheckBox loginStudentConfirmCheckbox;

  @NonNull
  public final MaterialButton loginSubmitButton;

  @NonNull
  public final ProgressBar loginSubmitProgress;

  @NonNull
  public final TextView loginSwitchFormButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull CloseButtonBinding closeButton,
      @NonNull ConstraintLayout createAccountLayout, @NonNull TextInputEditText emailInput,
      @NonNull TextInputLayout emailInputLayout, @NonNull TextView emailSentMessage,
      @NonNull LinearLayout loginConfirm, @NonNull CheckBox loginConfirmCheckbox,
      @NonNull TextView loginConfirmText, @NonNull FrameLayout loginHeader,
      @NonNull ConstraintLayout loginHeaderEmailSent, @NonNull TextView loginHeaderRequestToken,
      @NonNull LinearLayout loginLayout, @NonNull TextView loginNoEmail,
      @NonNull TextView loginRetry, @NonNull LinearLayout loginStudentConfirm,
      @NonNull CheckBox loginStudentConfirmCheckbox, @NonNull MaterialButton loginSubmitButton,
      @NonNull ProgressBar loginSubmitProgress, @NonNull TextView loginSwitchFormButton,
      @NonNull ImageView logoImage, @NonNull TextInputEditText nameInput,
      @NonNull TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.createAccountLayout = createAccountLayout;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.emailSentMessage = emailSentMessage;
    this.loginConfirm = loginConfirm;
    this.loginConfirmCheckbox = loginConfirmCheckbox;
    this.loginConfirmText = loginConfirmText;
    this.loginHeader = loginHeader;
    this.loginHeaderEmailSent = loginHeaderEmailSent;
    this.loginHeaderRequestToken = loginHeaderRequestToken;
    this.loginLayout = loginLayout;
    this.loginNoEmail = loginNoEmail;
    this.loginRetry = loginRetry;
    this.loginStudentConfirm = loginStudentConfirm;
    this.loginStudentConfirmCheckbox = loginStudentConfirmCheckbox;
    this.loginSubmitButton = loginSubmitButton;
    this.loginSubmitProgress = loginSubmitProgress;
    this.loginSwitchFormButton = loginSwitchFormButton;
    this.logoImage = logoImage;
    this.nameInput = nameInput;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. The
    // code after the block turns that id into a resource name for the message. Example: if every
    // id up to R.id.emailInput resolves but R.id.emailInputLayout does not, the walk stops there
    // and the message ends with that id's package:id/name form.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The wrapper is built as soon as the close button is found, before any other lookup. If a
      // later lookup fails, it is dropped with everything else. A view with this id that is not an
      // ImageButton throws ClassCastException here.
      CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton, 0);

      id = R.id.createAccountLayout;
      ConstraintLayout createAccountLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (createAccountLayout == null) {
        break missingId;
      }

      // This lookup and the next one only require the two create-account texts to exist. Neither
      // text reaches the returned binding.
      id = R.id.createAccountText;
      TextView createAccountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.createAccountTitle;
      TextView createAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createAccountTitle == null) {
        break missingId;
      }

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailSentMessage;
      TextView emailSentMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSentMessage == null) {
        break missingId;
      }

      // Required but not kept, like the form container and the scroll view checked further down.
      id = R.id.emailSentTitle;
      TextView emailSentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSentTitle == null) {
        break missingId;
      }

      id = R.id.loginConfirm;
      LinearLayout loginConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginConfirm == null) {
        break missingId;
      }

      id = R.id.loginConfirmCheckbox;
      CheckBox loginConfirmCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (loginConfirmCheckbox == null) {
        break missingId;
      }

      id = R.id.loginConfirmText;
      TextView loginConfirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginConfirmText == null) {
        break missingId;
      }

      id = R.id.loginForm;
      LinearLayout loginForm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.loginHeader;
      FrameLayout loginHeader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }

      id = R.id.loginHeaderEmailSent;
      ConstraintLayout loginHeaderEmailSent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderEmailSent == null) {
        break missingId;
      }

      id = R.id.loginHeaderRequestToken;
      TextView loginHeaderRequestToken = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginHeaderRequestToken == null) {
        break missingId;
      }

      id = R.id.loginLayout;
      LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginNoEmail;
      TextView loginNoEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginNoEmail == null) {
        break missingId;
      }

      id = R.id.loginRetry;
      TextView loginRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginRetry == null) {
        break missingId;
      }

      // The scroll view must be present for bind to succeed even though it is not a field. Without
      // it in the layout, bind throws and names R.id.loginScroll.
      id = R.id.loginScroll;
      ScrollView loginScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
        break missingId;
      }

      id = R.id.loginStudentConfirm;
      LinearLayout loginStudentConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginStudentConfirm == null) {
        break missingId;
      }

      id = R.id.loginStudentConfirmCheckbox;
      CheckBox loginStudentConfirmCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (loginStudentConfirmCheckbox == null) {
        break missingId;
      }

      id = R.id.loginStudentConfirmText;
      TextView loginStudentConfirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginStudentConfirmText == null) {
        break missingId;
      }

      // Each cast assumes the view found has the stated class or a subclass. A view with the right
      // id but another type throws ClassCastException rather than the missing-view
      // NullPointerException.
      id = R.id.loginSubmitButton;
      MaterialButton loginSubmitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitButton == null) {
        break missingId;
      }

      id = R.id.loginSubmitProgress;
      ProgressBar loginSubmitProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginSubmitProgress == null) {
        break missingId;
      }

      id = R.id.loginSwitchFormButton;
      TextView loginSwitchFormButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginSwitchFormButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means all 28 ids resolved.
      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Views of the same type, such as the many TextViews, would compile in any order, so a
      // reordered argument would bind the wrong view without an error.
      return new LoginFormBinding((RelativeLayout) rootView, binding_closeButton, createAccountLayout,
          emailInput, emailInputLayout, emailSentMessage, loginConfirm, loginConfirmCheckbox,
          loginConfirmText, loginHeader, loginHeaderEmailSent, loginHeaderRequestToken, loginLayout,
          loginNoEmail, loginRetry, loginStudentConfirm, loginStudentConfirmCheckbox,
          loginSubmitButton, loginSubmitProgress, loginSwitchFormButton, logoImage, nameInput,
          nameInputLayout);
    }
    // Reached only through a break. The local variable reuses the label's name, which Java allows
    // because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
