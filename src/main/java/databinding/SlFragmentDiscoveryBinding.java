/*
 * Inflates or binds the discovery screen layout and holds its root with nine child views: two
 * ComposeViews, two RecyclerViews, the search field and its frame, a CoordinatorLayout container,
 * a progress bar and a divider view. inflate creates the tree and hands the root to bind. bind
 * finds every child in a fixed order and builds the binding, or throws as soon as one child is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;

/** Binding of sl_fragment_discovery.xml: the views its users read. */
public final class SlFragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView alneToBanner;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final CoordinatorLayout discoverContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final FrameLayout searchViewLayout;

  @NonNull
  public final ComposeView topBar;

  @NonNull
  public final View topRecyclerBoarder;

  @NonNull
  public final RecyclerView topRecyclerView;

  public SlFragmentDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView alneToBanner, @NonNull RecyclerView categoryRecyclerView, @NonNull CoordinatorLayout discoverContainer, @NonNull ProgressBar progressBar, @NonNull EditText searchView, @NonNull FrameLayout searchViewLayout, @NonNull ComposeView topBar, @NonNull View topRecyclerBoarder, @NonNull RecyclerView topRecyclerView) {
    this.rootView = rootView;
    this.alneToBanner = alneToBanner;
    this.categoryRecyclerView = categoryRecyclerView;
    this.discoverContainer = discoverContainer;
    this.progressBar = progressBar;
    this.searchView = searchView;
    this.searchViewLayout = searchViewLayout;
    this.topBar = topBar;
    this.topRecyclerBoarder = topRecyclerBoarder;
    this.topRecyclerView = topRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null; then nothing is attached whatever attachToParent says, and the root gets
   * no layout params from a parent.
   */
  @NonNull
  public static SlFragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_discovery, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the root's descendants, not
   * the root itself. Each result is cast to its declared type on assignment, so a view of another
   * class throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public static SlFragmentDiscoveryBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup; break leaves the block with it still set, so
    // the error names the first missing view.
    int id;
    missingId: {
      // The order of the checks decides which view is reported: with both searchView and topBar
      // absent, the message names searchView, since it is checked earlier.
      id = R.id.alneToBanner;
      ComposeView alneToBannerView = ViewBindings.findChildViewById(rootView, id);
      if (alneToBannerView == null) {
        break missingId;
      }
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerViewView == null) {
        break missingId;
      }
      id = R.id.discoverContainer;
      CoordinatorLayout discoverContainerView = ViewBindings.findChildViewById(rootView, id);
      if (discoverContainerView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      id = R.id.searchView;
      EditText searchViewView = ViewBindings.findChildViewById(rootView, id);
      if (searchViewView == null) {
        break missingId;
      }
      id = R.id.searchViewLayout;
      FrameLayout searchViewLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchViewLayoutView == null) {
        break missingId;
      }
      id = R.id.topBar;
      ComposeView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      id = R.id.topRecyclerBoarder;
      View topRecyclerBoarderView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerBoarderView == null) {
        break missingId;
      }
      id = R.id.topRecyclerView;
      RecyclerView topRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerViewView == null) {
        break missingId;
      }
      // Reached only when all nine lookups found a view; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new SlFragmentDiscoveryBinding((ConstraintLayout) rootView, alneToBannerView, categoryRecyclerViewView, discoverContainerView, progressBarView, searchViewView, searchViewLayoutView, topBarView, topRecyclerBoarderView, topRecyclerViewView);
    }
    // getResourceName turns the id into its package:type/name form for the message; an id unknown
    // to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
