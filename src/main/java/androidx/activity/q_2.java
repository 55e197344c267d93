/*
 * Mixes string helpers, a helper that sequences calls, a device-type detector, an empty setup hook
 * and a JSON read that delegates to cb.a_2.a.
 */
package androidx.activity;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import x0.h_2;
import x0.l2_2;

public final class q_2 implements bc.f_2.a_2, sb.a_2.a_3, cb.a_2.a_3 {
    public static String d(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String e(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String f(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static void g(int index, e1.a_2 receiver, l2_2 argument, h_2 sink, int first, int second) {
        // Order matters: O runs first with index, then first and second go to sink.f in that
        // order.
        receiver.O(argument, sink, index);
        sink.f(first);
        sink.f(second);
    }

    @Override
    public String b(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        String deviceType = "";
        // The checks run in the order TV, watch, automotive, embedded, and the first match wins. A
        // device reporting both the television and the watch features therefore gets "tv".
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // Below API level 26 the embedded check is skipped, so those devices fall through to the
        // empty string, as does any device matching none of the features.
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            deviceType = "embedded";
        }
        return deviceType;
    }

    @Override
    public void c(sb.b_2 setup) {
    }

    @Override
    public Object a(JsonReader reader) {
        return cb.a_2.a(reader);
    }
}
