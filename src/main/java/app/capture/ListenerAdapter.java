/*
 * Adapts text, function, supplier and completer callbacks to a single target chosen at
 * construction. Only onTextChanged branches on kind; the other methods assume a fixed target type
 * whatever the kind.
 */
package app.capture;

import android.text.Editable;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.giftcard.GiftCardView;
import com.adyen.checkout.sepa.SepaView;

public final class ListenerAdapter implements a3.b_2.c_2, n.a_2, AdyenTextInputEditText.Listener, l7.a_2.a_3
{
    public final Object target;
    public final int kind;

    public ListenerAdapter(int kind, Object obj){
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onTextChanged(Editable editable) {
        switch(this.kind){
            // Kinds 2, 3 and 4 route to the Bacs, card and gift card views. Any other kind goes to
            // SepaView.a.
            case 2 : BacsDirectDebitInputView.e((BacsDirectDebitInputView)this.target, editable);
                break;
            case 3 : CardView.d((CardView)this.target, editable);
                break;
            case 4 : GiftCardView.b((GiftCardView)this.target, editable);
                break;
            default : SepaView.a((SepaView)this.target, editable);
        }
    }

    @Override
    public final Object apply(Object _v) {
        // The argument is ignored, and the result is always the target itself.
        w.t_2 injectedThis = (w.t_2) this.target;
        Object marker = w.t_2.m;
        return injectedThis;
    }

    @Override
    public final Object e() {
        k7.c_2 injectedThis = (k7.c_2) target;
        return injectedThis.d();
    }

    @Override
    public final String b(a3.b_2.a_2 p){
        p0_2 injectedThis = (p0_2)this.target;
        // The check that n is still null and the assignment of n both happen while holding the
        // target's a lock, so two callers cannot interleave between them.
        synchronized(injectedThis.a) {
            androidx.activity.p_2.z("Release completer expected to be null", injectedThis.n == null);
            injectedThis.n = p;
            return "Release[session=" + injectedThis + "]";
        }
    }
}
