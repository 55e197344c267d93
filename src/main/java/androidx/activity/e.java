/*
 * Holds three unrelated helpers: one appends two strings to a builder and returns its full text,
 * one sets a hint and then recycles the array, and one applies insets as vertical padding.
 */
package androidx.activity;

import android.content.res.TypedArray;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import x3.u_2;
import x3.w0_2;

import intrinsics.Intrinsics;

public final class e implements u_2 {
    public static String b(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void c(TypedArray array, int index, TextInputLayout layout) {
        layout.setHint(array.getString(index));
        // Recycle only after getString, since a recycled TypedArray must not be read again.
        array.recycle();
    }

    @Override
    public w0_2 a(View v, w0_2 insets) {
        Intrinsics.f("v", v);
        v.setPadding(0, insets.f(), 0, insets.c());
        return insets;
    }
}
