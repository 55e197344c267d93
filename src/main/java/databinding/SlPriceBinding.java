/*
 * Holds the root RelativeLayout of the price layout and three price texts: discount, original and
 * override. It is built only through the constructor, which stores the references unchecked.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of sl_price.xml: the views its users read. */
public final class SlPriceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView priceDiscount;

  @NonNull
  public final TextView priceOriginal;

  @NonNull
  public final TextView priceOverride;

  public SlPriceBinding(@NonNull RelativeLayout rootView, @NonNull TextView priceDiscount, @NonNull TextView priceOriginal, @NonNull TextView priceOverride) {
    this.rootView = rootView;
    this.priceDiscount = priceDiscount;
    this.priceOriginal = priceOriginal;
    this.priceOverride = priceOverride;
  }

  /**
   * Returns the RelativeLayout itself, narrowing ViewBinding's View return type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
