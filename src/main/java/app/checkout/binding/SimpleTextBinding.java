/*
 * Holds a LinearLayout root and one TextView supplied by the caller; there is no inflate or bind,
 * so no ID lookup or missing-view check happens here.
 */
package app.checkout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding for {@code <LinearLayout />} XML root. */
public final class SimpleTextBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView text;

  public SimpleTextBinding(LinearLayout root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
