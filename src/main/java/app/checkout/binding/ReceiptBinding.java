/*
 * Inflates the purchase receipt screen and binds its close button, heading, progress bar and
 * WebView. inflate builds the view detached, adds it to parent only when attachToParent is true,
 * then calls bind. bind resolves four IDs in order and throws a NullPointerException naming the
 * first one absent.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <androidx.constraintlayout.widget.ConstraintLayout />} XML root. */
public final class ReceiptBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CloseButtonBinding closeButton;

  public final TextView heading;

  public final ProgressBar progressBar;

  /**
   * The WebView is only stored; nothing in this binding loads content into it.
   */
  public final WebView receiptWebView;

  public ReceiptBinding(ConstraintLayout root, CloseButtonBinding closeButton,
      TextView heading, ProgressBar progressBar,
      WebView receiptWebView) {
    this.root = root;
    this.closeButton = closeButton;
    this.heading = heading;
    this.progressBar = progressBar;
    this.receiptWebView = receiptWebView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true; the root is attached before bind checks
   * it.
   */
  public static ReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_purchase_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReceiptBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      // Passes the uncast child to CloseButtonBinding.bind, the same path PurchasesBinding uses.
      CloseButtonBinding binding_closeButton = CloseButtonBinding.bind(closeButton);

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }
      TextView binding_heading = (TextView) heading;

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBar binding_progressBar = (ProgressBar) progressBar;

      id = R.id.receiptWebView;
      // A view under receiptWebView that is not a WebView throws ClassCastException here rather
      // than reaching the missing-ID message.
      WebView receiptWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (receiptWebView == null) {
        break missingId;
      }
      WebView binding_receiptWebView = (WebView) receiptWebView;

      return new ReceiptBinding((ConstraintLayout) rootView, binding_closeButton, binding_heading,
          binding_progressBar, binding_receiptWebView);
    }
    // For example, without heading in the layout, id equals R.id.heading here and the message ends
    // with id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
