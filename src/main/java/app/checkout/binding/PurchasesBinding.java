/*
 * Inflates the purchase history screen and binds the close button, heading, two progress bars, the
 * list and its swipe-to-refresh container. inflate builds the view detached, optionally adds it to
 * parent, then hands it to bind. bind resolves six IDs in a fixed order, and the first null result
 * ends the walk with a NullPointerException naming that ID. All six found views are kept in
 * fields.
 */
package app.checkout.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hm.checkout.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

/** View binding for {@code <androidx.constraintlayout.widget.ConstraintLayout />} XML root. */
public final class PurchasesBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * Built by CloseButtonBinding.bind from the child view under ID closeButton.
   */
  public final CloseButtonBinding closeButton;

  public final TextView heading;

  /**
   * progressBar and progressBarLoadMore are separate IDs; both must exist for bind to succeed.
   */
  public final ProgressBar progressBar;

  public final ProgressBar progressBarLoadMore;

  public final RecyclerView purchasesRecycler;

  public final SwipeRefreshLayout swipeRefresh;

  public PurchasesBinding(ConstraintLayout root, CloseButtonBinding closeButton,
      TextView heading, ProgressBar progressBar, ProgressBar progressBarLoadMore,
      RecyclerView purchasesRecycler, SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.closeButton = closeButton;
    this.heading = heading;
    this.progressBar = progressBar;
    this.progressBarLoadMore = progressBarLoadMore;
    this.purchasesRecycler = purchasesRecycler;
    this.swipeRefresh = swipeRefresh;
  }

  /**
   * With attachToParent true, parent must be non-null. bind runs after addView, so a failed lookup
   * throws while root is already attached.
   */
  public static PurchasesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sl_fragment_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PurchasesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.closeButton;
      // Fetched as a plain View because CloseButtonBinding.bind receives it uncast.
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      CloseButtonBinding binding_closeButton = CloseButtonBinding.bind(closeButton);

      id = R.id.heading;
      TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }
      TextView binding_heading = (TextView) heading;

      id = R.id.progressBar;
      // Casts happen only when the lookup returns a view; a view of a different type under
      // progressBar throws ClassCastException, not the NullPointerException.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBar binding_progressBar = (ProgressBar) progressBar;

      id = R.id.progressBarLoadMore;
      ProgressBar progressBarLoadMore = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadMore == null) {
        break missingId;
      }
      ProgressBar binding_progressBarLoadMore = (ProgressBar) progressBarLoadMore;

      id = R.id.purchasesRecycler;
      RecyclerView purchasesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (purchasesRecycler == null) {
        break missingId;
      }
      RecyclerView binding_purchasesRecycler = (RecyclerView) purchasesRecycler;

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      SwipeRefreshLayout binding_swipeRefresh = (SwipeRefreshLayout) swipeRefresh;

      // Requires a ConstraintLayout as the layout's top element; otherwise the cast throws after
      // every child was found.
      return new PurchasesBinding((ConstraintLayout) rootView, binding_closeButton,
          binding_heading, binding_progressBar, binding_progressBarLoadMore,
          binding_purchasesRecycler, binding_swipeRefresh);
    }
    // For example, a layout lacking swipeRefresh reaches here with id equal to R.id.swipeRefresh
    // and throws "Missing required view with ID: <package>:id/swipeRefresh".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
