/*
 * Wraps only a ConstraintLayout root, with no child lookups, no inflate and no bind; getRoot
 * returns whatever root the caller passed to the constructor.
 */
package app.checkout.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** View binding for {@code <androidx.constraintlayout.widget.ConstraintLayout />} XML root. */
public final class RootOnlyBinding implements ViewBinding {
  public final ConstraintLayout root;

  public RootOnlyBinding(ConstraintLayout root) {
    this.root = root;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
