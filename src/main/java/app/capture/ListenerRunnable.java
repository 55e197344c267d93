/*
 * Runs one deferred action chosen by kind, casting arg1 to the type that kind expects. The actions
 * are: finishing a camera session's close, quitting a handler thread, notifying use-case
 * listeners, invoking an action, and three component updates. Kinds 6 and above all take the
 * default branch, so the kind and the arg1 type must agree.
 */
package app.capture;

import android.os.HandlerThread;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dralavia.sdk.ui.scan.ScannerParticleEffectsView;

import core.UseCaseHolder;
import functions.Action;
import util.ValueConsumer;

import java.util.Collections;
import java.util.List;

public final class ListenerRunnable implements Runnable {
    public final int kind;
    public final Object arg1;
    public ListenerRunnable(int kind, Object arg1) {
        this.kind = kind;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: CameraSession.finishClosing((CameraSession) arg1); break;
            // quitSafely lets messages that are already due be handled before the looper stops,
            // unlike quit().
            case 1: ((HandlerThread) arg1).quitSafely(); break;
            case 2: {
                // Every holder with a listener receives the same read-only view of the whole list,
                // not just its own entry. Holders without a listener are skipped.
                List<UseCaseHolder> callbacks = (List<UseCaseHolder>) arg1;
                for (UseCaseHolder cb : callbacks) {
                    ValueConsumer listener = cb.config.getListener();
                    if (listener != null) {
                        listener.accept(Collections.unmodifiableList(callbacks));
                    }
                }
                break;
            }
            case 3: {
                Action function = (Action) arg1;
                function.invoke();
                break;
            }
            case 4: {
                BasePaymentComponent component = (BasePaymentComponent) arg1;
                BasePaymentComponent.e(component);
                break;
            }
            case 5: {
                FirebaseMessaging messaging = (FirebaseMessaging) arg1;
                FirebaseMessaging.a_2 state = messaging.g;
                boolean enabled;
                // The flag is read under the state's lock after state.a() runs. A stored non-null
                // c wins; otherwise the value comes from f().
                synchronized (state) {
                    state.a();
                    Boolean boolVal = state.c;
                    enabled = boolVal != null ? boolVal.booleanValue() : state.this$0.a.f();
                }
                // d() is called outside the lock, and only when the flag came out true.
                if (enabled) {
                    messaging.d();
                }
                break;
            }
            default: {
                ScannerParticleEffectsView view = (ScannerParticleEffectsView) arg1;
                view.animating = false;
                view.refresh();
                break;
            }
        }
    }
}
