/*
 * Forwards focus changes to one of three static CardView handlers, picked by the index given at
 * construction, each receiving the card view, the changed view and the focus flag.
 */
package com.adyen.checkout.card;

import android.view.View;

public final class b_2 implements View.OnFocusChangeListener {
    public final int a;
    public final CardView b;

    public b_2(CardView cardView, int i) {
        this.a = i;
        this.b = cardView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // 0 runs s, 1 runs c, and any other index runs g.
        switch (this.a) {
            case 0:
                CardView.s(this.b, view, z);
                return;
            case 1:
                CardView.c(this.b, view, z);
                return;
            default:
                CardView.g(this.b, view, z);
                return;
        }
    }
}
