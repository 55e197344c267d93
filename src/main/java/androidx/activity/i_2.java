/*
 * Runnable whose integer a selects the action: run j_2.a, cancel a c1_2's d, replay a stored hover
 * event on an AndroidComposeView, or call c on an emoji2 b_2.
 */
package androidx.activity;

import android.view.MotionEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import w.c1_2;

import intrinsics.Intrinsics;

public final class i_2 implements Runnable {
    public final int a;

    public final Object b;

    public i_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (this.a) {
            case 0:
                j_2.a((j_2) this.b);
                return;
            case 1:
                ((c1_2) this.b).d.cancel(true);
                return;
            case 2:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.b;
                Class<?> cls = AndroidComposeView.P0;
                Intrinsics.f("this$0", androidComposeView);
                // Clears J0 first, then takes the saved event D0. That event must be a hover exit
                // (masked action 10); any other action throws IllegalStateException instead of
                // being passed to J.
                androidComposeView.J0 = false;
                MotionEvent motionEvent = androidComposeView.D0;
                Intrinsics.c(motionEvent);
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.J(motionEvent);
                return;
            default:
                ((androidx.emoji2.text.j_2.b_2) this.b).c();
                return;
        }
    }
}
