/*
 * Builds a binding for an info screen whose root ConstraintLayout holds an info text, a title and
 * an included privacy-confirmation layout. bind checks the info text and the included layout's
 * root first. It then checks the checkbox and text inside that layout and wraps the layout in a
 * PrivacyConfirmBinding. The title is checked last. Nested lookups use their own label and id
 * variable, so a missing nested view is named through the included layout's resources.
 */
package ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBindings;

public final class InfoPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final PrivacyConfirmBinding privacyConfirm;

  public InfoPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
      @NonNull PrivacyConfirmBinding privacyConfirm) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.privacyConfirm = privacyConfirm;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPrivacyBinding bind(@NonNull View rootView) {
    // Every required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.privacyConfirmLayout;
      // Fetched as a plain View because it is the root of the included layout. It is cast to
      // LinearLayout only when the nested binding is built.
      View privacyConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyConfirmLayout == null) {
        break missingId;
      }

      // Views of the included layout are looked up inside it and reported against it.
      int nestedId = R.id.privacyConfirmCheckbox;
      missingNestedId: {
        CheckBox privacyConfirmCheckbox = (CheckBox) ViewBindings.findChildViewById(privacyConfirmLayout, nestedId);
        if (privacyConfirmCheckbox == null) {
          break missingNestedId;
        }

        nestedId = R.id.privacyConfirmText;
        TextView privacyConfirmText = (TextView) ViewBindings.findChildViewById(privacyConfirmLayout, nestedId);
        if (privacyConfirmText == null) {
          break missingNestedId;
        }
        PrivacyConfirmBinding binding_privacyConfirm =
            new PrivacyConfirmBinding((LinearLayout) privacyConfirmLayout, privacyConfirmCheckbox);

        // This check sits inside the nested block but breaks to the outer label. A missing title
        // is therefore named through rootView's resources and the outer id, not through nestedId.
        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
          break missingId;
        }

        // Only the checkbox from the included layout reaches the nested binding. The privacy text
        // and the title are checked for presence only.
        return new InfoPrivacyBinding((ConstraintLayout) rootView, infoText, binding_privacyConfirm);
      }
      String missingNestedName = privacyConfirmLayout.getResources().getResourceName(nestedId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingNestedName));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
