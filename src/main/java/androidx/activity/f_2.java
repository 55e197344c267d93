/*
 * Small static helpers for building strings, making four calls in a row on an ObjectIdentifier,
 * and integer arithmetic.
 */
package androidx.activity;

import asn1.ObjectIdentifier;

public final class f_2 {
    public static String b(String first, int second, String third, int fourth) {
        // Uses string concatenation, so b("x", 1, "y", 2) yields "x1y2", whereas a adds its
        // integers.
        return first + second + third + fourth;
    }

    public static String c(String prefix, long value) {
        return prefix + value;
    }

    public static String d(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder e(String text) {
        return new StringBuilder().append(text);
    }

    public static void f(ObjectIdentifier identifier, String first, String second, String third, String fourth) {
        identifier.E(first);
        identifier.E(second);
        identifier.E(third);
        identifier.E(fourth);
    }

    public static int g(int first, int second, int third, int fourth) {
        // The integer division runs after the multiply, so g(7, 3, 2, 1) gives 21 / 2 = 10, plus 1
        // = 11. A third argument of zero throws ArithmeticException.
        return (first * second / third) + fourth;
    }

    public static int a(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}
