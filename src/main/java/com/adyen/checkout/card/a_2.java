/*
 * Forwards text changes from a card input to one of three static CardView handlers, picked by the
 * index fixed at construction, each receiving the card view and the edited text.
 */
package com.adyen.checkout.card;

import android.text.Editable;

import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;

public final class a_2 implements AdyenTextInputEditText.Listener {
    public final int a;
    public final CardView b;

    public a_2(CardView cardView, int i) {
        this.a = i;
        this.b = cardView;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        // Index 0 runs j, 1 runs a, and every other value runs k.
        switch (this.a) {
            case 0:
                CardView.j(this.b, editable);
                return;
            case 1:
                CardView.a(this.b, editable);
                return;
            default:
                CardView.k(this.b, editable);
                return;
        }
    }
}
