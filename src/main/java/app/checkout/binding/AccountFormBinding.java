/*
 * Binds the profile-details layout's child views to typed fields: inflate creates the view tree
 * and then calls bind, which looks up each required child by id in a fixed order. The first lookup
 * that returns null ends the search, and its id is turned into a resource name for a
 * NullPointerException message. When all are found, the root is cast to RelativeLayout and the
 * views, with the close button wrapped in its own CloseButtonBinding, go into the constructor.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AccountFormBinding implements ViewBinding {
  public final RelativeLayout rootView;

  /**
   * Wraps the ImageButton found under R.id.closeButton rather than holding that view directly.
   */
  public final CloseButtonBinding closeButton;

  public final TextInputEditText emailInput;

  public final LinearLayout inputLayout;

  public final TextInputEditText nameInput;

  public final TextView velnoRoMessage;

  public final SwitchMaterial velnoRoSwitch;

  public final ProgressBar progressBar;

  public final MaterialButton saveButton;

  public final TextView studentDiscountMessage;

  public final SwitchMaterial studentDiscountSwitch;

  public AccountFormBinding(RelativeLayout rootView,
      CloseButtonBinding closeButton, TextInputEditText emailInput,
      LinearLayout inputLayout, TextInputEditText nameInput,
      TextView velnoRoMessage, SwitchMaterial velnoRoSwitch,
      ProgressBar progressBar, MaterialButton saveButton,
      TextView studentDiscountMessage, SwitchMaterial studentDiscountSwitch) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailInput = emailInput;
    this.inputLayout = inputLayout;
    this.nameInput = nameInput;
    this.velnoRoMessage = velnoRoMessage;
    this.velnoRoSwitch = velnoRoSwitch;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.studentDiscountMessage = studentDiscountMessage;
    this.studentDiscountSwitch = studentDiscountSwitch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AccountFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout parameters
    // while attaching stays under this method's control; with attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.sl_fragment_profile_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing view throws even
    // after addView has already added the root.
    return bind(root);
  }

  public static AccountFormBinding bind(View rootView) {
    int id;
    // Each step writes id before its lookup, so on break id names the first missing view; if
    // emailInput is present but emailInputLayout is absent, the message names emailInputLayout.
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // The view under closeButton is cast to ImageButton, so a view of another type throws
      // ClassCastException here rather than the missing-view error.
      CloseButtonBinding closeButtonBinding = new CloseButtonBinding((ImageButton) closeButton);

      id = R.id.emailInput;
      TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputLayout;
      // emailInputLayout, heading and nameInputLayout must be present for binding to succeed but
      // are not kept on the binding.
      TextInputLayout emailInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.velnoRoMessage;
      TextView velnoRoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (velnoRoMessage == null) {
        break missingId;
      }

      id = R.id.velnoRoSwitch;
      SwitchMaterial velnoRoSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (velnoRoSwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.studentDiscountMessage;
      TextView studentDiscountMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (studentDiscountMessage == null) {
        break missingId;
      }

      id = R.id.studentDiscountSwitch;
      SwitchMaterial studentDiscountSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (studentDiscountSwitch == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, and this cast runs only after all thirteen
      // lookups succeed.
      return new AccountFormBinding((RelativeLayout) rootView, closeButtonBinding, emailInput,
          inputLayout, nameInput, velnoRoMessage, velnoRoSwitch, progressBar,
          saveButton, studentDiscountMessage, studentDiscountSwitch);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
