/*
 * Forwards several unrelated callback interfaces to one target object, with the integer kind from
 * the constructor choosing the branch inside each method. Each method casts the target to the type
 * its branch expects and hands it the callback argument. Depending on the branch, the adapter sets
 * a preview state, walks a database cursor, stores a completer, relays edited text, registers a
 * listener under a lock or counts down a latch. The caller must pair each kind with a target of
 * the matching type, because nothing is checked before the casts.
 */
package app.capture;

import android.database.Cursor;
import android.text.Editable;

import androidx.camera.view.PreviewView;

import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.adyen.checkout.sepa.SepaView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.model.ub_2;

public final class ActionAdapter implements d0.a_2, a3.b_2.c_2, n.a_2, AdyenTextInputEditText.Listener, k7.t_2.a_2, ya.b_2,
        d9.b_2 {
    /**
     * Its runtime type must match what the method and kind expect, or the cast in that method
     * throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActionAdapter(int kind, Object obj){
        this.kind = kind;
        this.target = obj;
    }
    @Override
    public final Object apply(Object _v){
        // Kind 3 ignores the argument and sets the STREAMING state on the target. Every other kind
        // treats the argument as a Cursor.
        switch(this.kind){
            case 3:
                androidx.camera.view.f_2 sf = (androidx.camera.view.f_2) this.target;
                sf.a(PreviewView.f_2.STREAMING);
                return null;
            default:
                k7.t_2 csh = (k7.t_2) this.target;
                Cursor cursor = (Cursor) _v;
                final a7.b_2 logger = k7.t_2.f;
                // Reads from the cursor's current position to its end, taking column 0 as an int
                // and column 1 as a string for each row. An empty cursor makes no calls, and the
                // cursor is left open.
                while (cursor.moveToNext()) {
                    int n = cursor.getInt(0);
                    String string = cursor.getString(1);
                    csh.f(n, h7.c_2.a_2.MESSAGE_TOO_OLD, string);
                }
                return null;
        }
    }
    @Override
    public final String b(a3.b_2.a_2 p){
        // Kind 1 stores the completer in the target's p field before returning the label. Every
        // other kind treats the target as pa.a_2 instead.
        switch(this.kind){
            case 1:
                i1_2 injectedThis = (i1_2)this.target;
                injectedThis.p = p;
                return "StartStreamingFuture[session=" + injectedThis + "]";
        }
        pa.a_2 injectedFuture = (pa.a_2)this.target;
        a0.f_2.e(false, injectedFuture, p, ub_2.D());
        return "nonCancellationPropagating[" + injectedFuture + "]";
    }
    @Override
    public final void onTextChanged(Editable editable)
    {
        switch(this.kind){
            case 4:
                BlikView injectedThis = (BlikView)this.target;
                BlikView.b(injectedThis, editable);
                return;
            default:
                SepaView injectedThis2 = (SepaView)this.target;
                SepaView.b(injectedThis2, editable);
                return;
        }
    }
    @Override
    public final void c(ya.a_2 listener)
    {
        va.a_2 injectedThis = (va.a_2)this.target;
        // The instanceof check and both registrations happen under the target's own monitor, so
        // another thread synchronizing on the target cannot change b in between.
        synchronized (injectedThis) {
            Object state = injectedThis.b;
            if (state instanceof ya.c_2) {
                injectedThis.c.add(listener);
            }
            injectedThis.b.c(listener);
        }
    }

    @Override
    public final Object d(d9.i_2 task) {
        // The task argument is not read. The latch count drops by one on each call, and waiting
        // threads are released once it reaches zero.
        final CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService computingExecutor = za.k0_2.a;
        latch.countDown();
        return null;
    }
}
