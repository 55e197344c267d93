/*
 * Dialog button handler whose only work, chosen by type, is to read one fragment class's static
 * property array. It dismisses nothing and changes no state.
 */
package app.basket;

import android.content.DialogInterface;

import checkout.location.CheckoutLocationFragment;
import checkout2.HomeDeliveryFragment;
import com.dralavia.sdk.internal.ui.basket.BasketFragment;
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    /**
     * Types 0, 1 and 2 select the basket, checkout and home delivery fragments; every other value,
     * negative ones included, selects the checkout location fragment.
     */
    public void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.type;
        if (kind == 0) {
            qh.l_2<Object>[] kPropertyArr = BasketFragment.propertyDelegates;
        } else if (kind == 1) {
            qh.l_2<Object>[] checkoutProperties = CheckoutFragment.bindingProperties;
        } else if (kind == 2) {
            qh.l_2<Object>[] deliveryProperties = HomeDeliveryFragment.delegatedProperties;
        } else {
            qh.l_2<Object>[] locationProperties = CheckoutLocationFragment.delegatedProperties;
        }
    }
}
