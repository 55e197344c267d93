/*
 * Wraps a category item whose root may be one of three view types, chosen by an int variant that
 * getRoot uses to cast. inflate always builds variant 0 with a LinearLayout root and requires only
 * the categoryText child.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding implements ViewBinding {
  public final int variant;

  public final View rootView;

  /**
   * Typed as View; inflate stores a TextView here, so callers cast before using TextView methods.
   */
  public final View categoryText;

  public CategoryItemBinding(View rootView, View categoryText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.categoryText = categoryText;
  }

  /** The type of the root view depends on the layout variant this binding was created for. */
  @Override
  public final View getRoot() {
    // The cast checks the stored root against the variant. A binding made with variant 1 around a
    // LinearLayout throws ClassCastException here, while a negative or large variant such as 7
    // falls to the ConstraintLayout case.
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      case 1:
        return (ImageButton) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  public static CategoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.sl_category_item, parent, false);
    int id;
    missingId: {
      id = R.id.categoryText;
      TextView categoryText = (TextView) ViewBindings.findChildViewById(root, id);
      if (categoryText == null) {
        break missingId;
      }
      TextView binding_categoryText = (TextView) categoryText;

      // Variant 0 and the LinearLayout root cast are fixed here, matching case 0 in getRoot.
      return new CategoryItemBinding((LinearLayout) root, binding_categoryText, 0);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
