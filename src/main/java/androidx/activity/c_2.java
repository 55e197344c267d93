/*
 * Supplies a Bundle on demand: an a of 0 delegates to ComponentActivity.b with the stored
 * activity, and any other value delegates to i0_2.a with the stored object.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.lifecycle.i0_2;

public final class c_2 implements c5.a_2.b_2 {
    public final int a;

    public final Object b;

    public c_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.b((ComponentActivity) this.b);
            default:
                return i0_2.a((i0_2) this.b);
        }
    }
}
