/*
 * Hash-folding and string helpers, plus the source of dispatcher factories.
 */
package androidx.activity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import dispatchers.HandlerDispatcherFactory;

import factories.DispatcherFactory;

public final class o_2 {
    public static int a(float f, int offset, int factor) {
        // Each call folds one hash into a running total. For example, b(5, 1, 31) = (5 + 1) * 31 =
        // 186; int overflow wraps silently, which hash codes tolerate.
        return (Float.hashCode(f) + offset) * factor;
    }

    public static int b(int value, int offset, int factor) {
        return (Integer.hashCode(value) + offset) * factor;
    }

    public static int c(List list, int offset, int factor) {
        return (list.hashCode() + offset) * factor;
    }

    public static String d(String prefix, int value) {
        return prefix + value;
    }

    public static String e(StringBuilder builder, float value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    // Fixed list of dispatcher factories, in place of a service lookup.
    public static Iterator f() {
        // Any Throwable raised while building the list is rethrown as ServiceConfigurationError,
        // the same error type a ServiceLoader iteration reports.
        try {
            return Arrays.asList(new DispatcherFactory[]{new HandlerDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }
}
