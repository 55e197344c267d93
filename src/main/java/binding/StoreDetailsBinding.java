/*
 * Holds the root RelativeLayout and the four child views passed to the constructor, which only
 * stores them. No lookup happens here, so the caller must have found every view already.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of sl_store_details.xml: the views its users read. */
public final class StoreDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView storeDetailsIcon;

  @NonNull
  public final TextView storeDetailsName;

  @NonNull
  public final TextView storeDetailsOpeningHours;

  @NonNull
  public final TextView storeDetailsSeparator;

  public StoreDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView storeDetailsIcon, @NonNull TextView storeDetailsName, @NonNull TextView storeDetailsOpeningHours, @NonNull TextView storeDetailsSeparator) {
    this.rootView = rootView;
    this.storeDetailsIcon = storeDetailsIcon;
    this.storeDetailsName = storeDetailsName;
    this.storeDetailsOpeningHours = storeDetailsOpeningHours;
    this.storeDetailsSeparator = storeDetailsSeparator;
  }

  /**
   * Overrides with the RelativeLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
