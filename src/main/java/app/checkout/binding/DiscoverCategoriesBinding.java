/*
 * Inflates or binds the discovery-categories layout, finding each required child by id and failing
 * fast with the name of the first one missing. inflate creates the views and passes them to bind.
 * bind looks the children up in field order and builds the nested close-button binding along the
 * way. Only when every view is found does it construct the binding.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;

/** Binding of sl_fragment_discovery_categories.xml: the views its users read. */
public final class DiscoverCategoriesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView alneToBanner;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final CoordinatorLayout discoverContainer;

  @NonNull
  public final ProgressBar progressBarLoadMoreProducts;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public DiscoverCategoriesBinding(@NonNull CoordinatorLayout rootView, @NonNull ComposeView alneToBanner, @NonNull CloseButtonBinding closeButton, @NonNull CoordinatorLayout discoverContainer, @NonNull ProgressBar progressBarLoadMoreProducts, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.alneToBanner = alneToBanner;
    this.closeButton = closeButton;
    this.discoverContainer = discoverContainer;
    this.progressBarLoadMoreProducts = progressBarLoadMoreProducts;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the root gets layout params from the parent; it is
    // added by hand only when asked and a parent exists.
    View root = inflater.inflate(R.layout.sl_fragment_discovery_categories, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverCategoriesBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any break leaves this labelled block and skips the return, landing on the throw below.
    missingId: {
      id = R.id.alneToBanner;
      // findChildViewById searches the root's descendants, not the root view itself.
      ComposeView alneToBannerView = ViewBindings.findChildViewById(rootView, id);
      if (alneToBannerView == null) {
        break missingId;
      }
      id = R.id.closeButton;
      View closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }
      // The close button is an included layout; its binding is made from the found view before the
      // remaining lookups run.
      CloseButtonBinding closeButton = CloseButtonBinding.bind(closeButtonView);
      id = R.id.discoverContainer;
      CoordinatorLayout discoverContainerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverContainerView == null) {
        break missingId;
      }
      id = R.id.progressBarLoadMoreProducts;
      ProgressBar progressBarLoadMoreProductsView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadMoreProductsView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout; any other root class fails this cast.
      return new DiscoverCategoriesBinding((CoordinatorLayout) rootView, alneToBannerView, closeButton, discoverContainerView, progressBarLoadMoreProductsView, recyclerViewView, titleView);
    }
    // getResourceName gives the full name, for example ending in ":id/title" when the title is
    // missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
