/*
 * Turns one purchase-history row layout into typed fields. inflate creates the row and hands it to
 * bind. bind finds the date, price and store texts and the nested recycler for the bought items,
 * and throws naming the first id it cannot find.
 */
package app.checkout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hm.checkout.R;

/** Binding of sl_purchase_history_item.xml: the views its users read. */
public final class PurchaseHistoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView purchasedDate;

  @NonNull
  public final TextView purchasedPrice;

  @NonNull
  public final TextView purchasedStore;

  @NonNull
  public final RecyclerView purchasedItemsRecycler;

  public PurchaseHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView purchasedDate, @NonNull TextView purchasedPrice, @NonNull TextView purchasedStore, @NonNull RecyclerView purchasedItemsRecycler) {
    this.rootView = rootView;
    this.purchasedDate = purchasedDate;
    this.purchasedPrice = purchasedPrice;
    this.purchasedStore = purchasedStore;
    this.purchasedItemsRecycler = purchasedItemsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; it is added only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.sl_purchase_history_item, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception names the id that failed.
    int id;
    // A break skips the constructor call and falls through to the throw.
    missingId: {
      id = R.id.purchasedDate;
      TextView purchasedDateView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedDateView == null) {
        break missingId;
      }
      id = R.id.purchasedPrice;
      TextView purchasedPriceView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPriceView == null) {
        break missingId;
      }
      id = R.id.purchasedStore;
      TextView purchasedStoreView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedStoreView == null) {
        break missingId;
      }
      id = R.id.purchasedItemsRecycler;
      // The nested recycler for the row's items is found like the texts; nothing configures it
      // here.
      RecyclerView purchasedItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedItemsRecyclerView == null) {
        break missingId;
      }
      // The root must be a LinearLayout; another root class throws ClassCastException here.
      return new PurchaseHistoryItemBinding((LinearLayout) rootView, purchasedDateView, purchasedPriceView, purchasedStoreView, purchasedItemsRecyclerView);
    }
    // For a missing price text, the message ends with the full resource name, such as
    // ":id/purchasedPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
