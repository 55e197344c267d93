/*
 * Inflates the manage-account screen and binds the close button, the two action rows with their
 * email texts, the input area and a progress bar. bind requires ten IDs in a fixed order and
 * throws on the first one that is absent. deleteAccountButton, heading and requestMyDataButton
 * must be present but are not stored. inflate builds the view detached, attaches it to parent only
 * when asked, then calls bind.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <RelativeLayout />} XML root. */
public final class DeleteAccountBinding implements ViewBinding {
  public final RelativeLayout root;

  /**
   * Wraps the ImageButton found under ID closeButton; a view of another type there fails the cast
   * in bind.
   */
  public final CloseButtonBinding closeButton;

  /**
   * Field names differ from IDs: this field holds deleteAccount, emailDeleteAccountText holds
   * emailDeleteAccount, emailRequestMyDataText holds emailRequestMyData, and requestMyDataLayout
   * holds requestMyData.
   */
  public final LinearLayout deleteAccountLayout;

  public final TextView emailDeleteAccountText;

  public final TextView emailRequestMyDataText;

  public final LinearLayout inputLayout;

  public final ProgressBar progressBar;

  public final LinearLayout requestMyDataLayout;

  public DeleteAccountBinding(RelativeLayout root, CloseButtonBinding closeButton,
      LinearLayout deleteAccountLayout, TextView emailDeleteAccountText,
      TextView emailRequestMyDataText, LinearLayout inputLayout,
      ProgressBar progressBar, LinearLayout requestMyDataLayout) {
    this.root = root;
    this.closeButton = closeButton;
    this.deleteAccountLayout = deleteAccountLayout;
    this.emailDeleteAccountText = emailDeleteAccountText;
    this.emailRequestMyDataText = emailRequestMyDataText;
    this.inputLayout = inputLayout;
    this.progressBar = progressBar;
    this.requestMyDataLayout = requestMyDataLayout;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must not be null. bind runs after addView, so a failed
   * lookup leaves root already in parent.
   */
  public static DeleteAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_profile_manage_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeleteAccountBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // Taken as View and cast to ImageButton only when wrapped, so the null check comes before
      // the cast.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      CloseButtonBinding binding_closeButton = new CloseButtonBinding((ImageButton) closeButton);

      id = R.id.deleteAccount;
      LinearLayout deleteAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      ImageView deleteAccountButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Checked for presence only; no field keeps it, yet its absence still stops binding.
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.emailDeleteAccount;
      TextView emailDeleteAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailDeleteAccount == null) {
        break missingId;
      }
      TextView binding_emailDeleteAccountText = (TextView) emailDeleteAccount;

      id = R.id.emailRequestMyData;
      TextView emailRequestMyData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailRequestMyData == null) {
        break missingId;
      }
      TextView binding_emailRequestMyDataText = (TextView) emailRequestMyData;

      id = R.id.heading;
      // Same presence-only check as deleteAccountButton; requestMyDataButton below is handled the
      // same way.
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      LinearLayout binding_inputLayout = (LinearLayout) inputLayout;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBar binding_progressBar = (ProgressBar) progressBar;

      id = R.id.requestMyData;
      LinearLayout requestMyData = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (requestMyData == null) {
        break missingId;
      }
      LinearLayout binding_requestMyDataLayout = (LinearLayout) requestMyData;

      id = R.id.requestMyDataButton;
      ImageView requestMyDataButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (requestMyDataButton == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new DeleteAccountBinding((RelativeLayout) rootView, binding_closeButton,
          deleteAccount, binding_emailDeleteAccountText,
          binding_emailRequestMyDataText, binding_inputLayout, binding_progressBar,
          binding_requestMyDataLayout);
    }
    // Resolves the last assigned id to its resource name; if heading were the first missing view,
    // the message would end with id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
