/*
 * Forwards focus changes to one of two static CardView handlers: index 0 runs n, any other index
 * runs m, each getting the card view, the changed view and the focus flag.
 */
package com.adyen.checkout.card;

import android.view.View;

public final class g_2 implements View.OnFocusChangeListener {
    public final int a;
    public final CardView b;

    public g_2(CardView cardView, int i) {
        this.a = i;
        this.b = cardView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.a) {
            case 0:
                CardView.n(this.b, view, z);
                return;
            default:
                CardView.m(this.b, view, z);
                return;
        }
    }
}
