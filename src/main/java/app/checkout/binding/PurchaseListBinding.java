/*
 * Builds typed access to the purchase-list screen. inflate creates the layout and passes it to
 * bind. bind looks up the close button, the date, summary and header texts, the progress bar and
 * the recycler, in that order. The first id not found stops the lookups and is named in a
 * NullPointerException; otherwise all the views go into one binding whose fields are final.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;
import ui.binding.CloseButtonBinding;

/** Binding of sl_fragment_purchase_list.xml: the views its users read. */
public final class PurchaseListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CloseButtonBinding closeButton;

  @NonNull
  public final TextView dateOfPurchaseText;

  @NonNull
  public final TextView listSummaryText;

  @NonNull
  public final TextView purchaseListHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView purchaseListRecyclerView;

  public PurchaseListBinding(@NonNull LinearLayout rootView, @NonNull CloseButtonBinding closeButton, @NonNull TextView dateOfPurchaseText, @NonNull TextView listSummaryText, @NonNull TextView purchaseListHeader, @NonNull ProgressBar progressBar, @NonNull RecyclerView purchaseListRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dateOfPurchaseText = dateOfPurchaseText;
    this.listSummaryText = listSummaryText;
    this.purchaseListHeader = purchaseListHeader;
    this.progressBar = progressBar;
    this.purchaseListRecyclerView = purchaseListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params, but added only when attachToParent is true
    // and parent is non-null.
    View root = inflater.inflate(R.layout.sl_fragment_purchase_list, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the view that was missing.
    int id;
    missingId: {
      // The close button is checked first; if it is missing, no other lookups run.
      id = R.id.closeButton;
      View closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }
      // Unlike the other views, the close-button binding is built here from the found view itself,
      // which must be an ImageButton or the cast throws.
      CloseButtonBinding closeButton = new CloseButtonBinding((ImageButton) closeButtonView, 0);
      id = R.id.dateOfPurchaseText;
      TextView dateOfPurchaseTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateOfPurchaseTextView == null) {
        break missingId;
      }
      id = R.id.listSummaryText;
      TextView listSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (listSummaryTextView == null) {
        break missingId;
      }
      id = R.id.purchaseListHeader;
      TextView purchaseListHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListHeaderView == null) {
        break missingId;
      }
      // The progress bar and the recycler are looked up only after all three texts were found.
      id = R.id.progressBar;
      ProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      id = R.id.purchaseListRecyclerView;
      RecyclerView purchaseListRecyclerViewView = ViewBindings.findChildViewById(rootView, id);
      if (purchaseListRecyclerViewView == null) {
        break missingId;
      }
      // Requires a LinearLayout root; the cast fails for any other class.
      return new PurchaseListBinding((LinearLayout) rootView, closeButton, dateOfPurchaseTextView, listSummaryTextView, purchaseListHeaderView, progressBarView, purchaseListRecyclerViewView);
    }
    // Reached only through a break; the name comes from the id assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
