package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;

/** Binding of sl_fragment_discovery_search.xml: the views its users read. */
public final class DiscoverSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView alneToBanner;

  @NonNull
  public final CoordinatorLayout discoverContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarLoadMoreProducts;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final ComposeView topBar;

  public DiscoverSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView alneToBanner, @NonNull CoordinatorLayout discoverContainer, @NonNull TextView errorText, @NonNull RecyclerView productRecyclerView, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarLoadMoreProducts, @NonNull ImageView searchClose, @NonNull RecyclerView searchRecyclerView, @NonNull EditText searchView, @NonNull ComposeView topBar) {
    this.rootView = rootView;
    this.alneToBanner = alneToBanner;
    this.discoverContainer = discoverContainer;
    this.errorText = errorText;
    this.productRecyclerView = productRecyclerView;
    this.progressBar = progressBar;
    this.progressBarLoadMoreProducts = progressBarLoadMoreProducts;
    this.searchClose = searchClose;
    this.searchRecyclerView = searchRecyclerView;
    this.searchView = searchView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_discovery_search, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alneToBanner;
      ComposeView alneToBannerView = ViewBindings.findChildViewById(rootView, id);
      if (alneToBannerView == null) {
        break missingId;
      }
      id = R.id.discoverContainer;
      CoordinatorLayout discoverContainerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverContainerView == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }
      id = R.id.productRecyclerView;
      RecyclerView productRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (productRecyclerViewView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      id = R.id.progressBarLoadMoreProducts;
      ProgressBar progressBarLoadMoreProductsView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadMoreProductsView == null) {
        break missingId;
      }
      id = R.id.searchClose;
      ImageView searchCloseView = ViewBindings.findChildViewById(rootView, id);
      if (searchCloseView == null) {
        break missingId;
      }
      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerViewView == null) {
        break missingId;
      }
      id = R.id.searchView;
      EditText searchViewView = ViewBindings.findChildViewById(rootView, id);
      if (searchViewView == null) {
        break missingId;
      }
      id = R.id.topBar;
      ComposeView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      return new DiscoverSearchBinding((ConstraintLayout) rootView, alneToBannerView, discoverContainerView, errorTextView, productRecyclerViewView, progressBarView, progressBarLoadMoreProductsView, searchCloseView, searchRecyclerViewView, searchViewView, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
