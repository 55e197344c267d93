/*
 * Wraps one ImageButton as a view binding whose root and button are the same view. The variant
 * only picks a switch branch.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CloseButtonBinding implements ViewBinding {
  /**
   * Fixed at construction. LoginFormBinding.bind passes 0, and no value changes which view is
   * returned.
   */
  public final int variant;

  @NonNull
  public final ImageButton rootView;

  public CloseButtonBinding(@NonNull ImageButton rootView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
  }

  // Every variant returns the same button.
  @NonNull
  public ImageButton getButton() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (variant) {
      case 0:
        return getButton();
      default:
        return getButton();
    }
  }
}
