/*
 * Inflates or binds the web page layout: a WebView, a close button and a progress bar under a
 * ConstraintLayout root. bind looks the children up in order and stops at the first absent one,
 * throwing a NullPointerException with its resource name. The close button is exposed as a
 * CloseButtonBinding rather than as a raw view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;
import ui.binding.CloseButtonBinding;

/** Binding of web_page.xml: the views its users read. */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView webView;

  /**
   * Wraps the close button view, so callers reach the button through that binding instead of
   * through this class.
   */
  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final ProgressBar progress;

  public WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView, @NonNull CloseButtonBinding closeButton, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.webView = webView;
    this.closeButton = closeButton;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      WebView webViewView = ViewBindings.findChildViewById(rootView, id);
      if (webViewView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      // Found as a plain View because it is wrapped, not stored; the cast on the following lines
      // throws ClassCastException if the view is not an ImageButton.
      View closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }
      CloseButtonBinding closeButton = new CloseButtonBinding((ImageButton) closeButtonView, 0);
      // The wrapper already exists before progress is checked, so a missing progress view still
      // throws after the wrapper was built.
      id = R.id.progress;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      return new WebPageBinding((ConstraintLayout) rootView, webViewView, closeButton, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
