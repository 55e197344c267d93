/*
 * Forwards text changes from a card input to one of two static CardView handlers: index 0 runs l,
 * any other index runs t, each receiving the card view and the edited text.
 */
package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class f_2 implements AdyenTextInputEditText.Listener {
    public final int a;
    public final CardView b;

    public f_2(CardView cardView, int i) {
        this.a = i;
        this.b = cardView;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch (this.a) {
            case 0:
                CardView.l(this.b, editable);
                return;
            default:
                CardView.t(this.b, editable);
                return;
        }
    }
}
