/*
 * Holds the wishlist layout's views: a Compose top bar, the item list, a loading indicator, an
 * empty-state block and a scan button. inflate creates the layout detached, attaches it on request
 * and passes the root to bind. bind finds the five children in order and throws naming the first
 * one absent; otherwise every field is set.
 */
package com.dralavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.hm.checkout.R;

/** Binding of sl_fragment_wishlist.xml: the views its users read. */
public final class SlFragmentWishlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView topBar;

  @NonNull
  public final RecyclerView wishlistItems;

  @NonNull
  public final ProgressBar wishlistLoader;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaterialButton scanItems;

  /**
   * Saves the given views without lookup or checks; bind is the route that verifies them.
   */
  public SlFragmentWishlistBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView topBar, @NonNull RecyclerView wishlistItems, @NonNull ProgressBar wishlistLoader, @NonNull LinearLayout emptyView, @NonNull MaterialButton scanItems) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.wishlistItems = wishlistItems;
    this.wishlistLoader = wishlistLoader;
    this.emptyView = emptyView;
    this.scanItems = scanItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlFragmentWishlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the layout root as the result for bind while still using parent for layout
    // params; attaching follows separately.
    View root = inflater.inflate(R.layout.sl_fragment_wishlist, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlFragmentWishlistBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it pointing at the first missing view.
    missingId: {
      id = R.id.topBar;
      ComposeView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      id = R.id.wishlistItems;
      RecyclerView wishlistItemsView = ViewBindings.findChildViewById(rootView, id);
      if (wishlistItemsView == null) {
        break missingId;
      }
      id = R.id.wishlistLoader;
      ProgressBar wishlistLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (wishlistLoaderView == null) {
        break missingId;
      }
      id = R.id.emptyView;
      LinearLayout emptyViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewView == null) {
        break missingId;
      }
      id = R.id.scanItems;
      MaterialButton scanItemsView = ViewBindings.findChildViewById(rootView, id);
      if (scanItemsView == null) {
        break missingId;
      }
      // Runs only when all five children were found; a root that is not a ConstraintLayout fails
      // the cast here.
      return new SlFragmentWishlistBinding((ConstraintLayout) rootView, topBarView, wishlistItemsView, wishlistLoaderView, emptyViewView, scanItemsView);
    }
    // Example: with emptyView absent, three lookups pass and id is R.id.emptyView at the break, so
    // scanItems is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
