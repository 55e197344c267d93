/*
 * Holds the root view, progress bar and label of a basket progress layout; with no inflate or
 * bind, callers construct it from views they already found, and getRoot returns the root as given.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.TextView;

import com.dralavia.sdk.internal.ui.view.BasketProgressBar;

import androidx.viewbinding.ViewBinding;

public final class BasketProgressBinding implements ViewBinding {
  public final View rootView;

  public final BasketProgressBar progressBar;

  public final TextView progressLabel;

  public BasketProgressBinding(View rootView, TextView progressLabel,
      BasketProgressBar progressBar) {
    this.rootView = rootView;
    this.progressLabel = progressLabel;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
