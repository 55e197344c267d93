/*
 * Binder client for the com.google.android.gms.instantapps.internal.IInstantAppsService interface,
 * built on g_2. The constructor passes id 121 with settings from createClientSettings and the
 * caller's two listeners. The overrides give the base class the service descriptor, the start
 * action, the value from j() and the array from s(). They also wrap the bound IBinder in an
 * InstantAppsServiceProxy.
 */
package app.instantapps;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import f0.f_2;

import java.util.ArrayList;
import java.util.HashSet;

import javax.annotation.Nullable;

import w7.g_2;

public final class InstantAppsClient extends g_2 {
    public InstantAppsClient(Context context, Looper looper, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
            com.google.android.gms.common.api.c_2.b_2 connectionFailedListener) {
        super(context, looper, 121, createClientSettings(context), connectionCallbacks, connectionFailedListener);
    }

    // Builds the default client settings for this context's package.
    private static w7.d_2 createClientSettings(Context context) {
        HashSet set = new HashSet<>();
        new HashSet<>();
        f0.a_2 settingsMap = new f0.a_2<>();
        f_2 apiOptions = new f0.a_2<>();
        Object instance = t7.e.c;
        a9.b_2 clientBuilder = a9.e.a;
        new ArrayList<>();
        new ArrayList<>();
        context.getMainLooper();
        // The settings carry the package name and the runtime class name of the given context.
        String packageName = context.getPackageName();
        String name = context.getClass().getName();
        a9.a_2 defaultOptions = a9.a_2.b;
        com.google.android.gms.common.api.a_2<a9.a_2> api = a9.e.b;
        // Uses the options stored for api in apiOptions when present, otherwise a9.a_2.b.
        a9.a_2 options = apiOptions.containsKey(api) ? (a9.a_2) apiOptions.getOrDefault(api, null) : defaultOptions;
        return new w7.d_2(null, set, settingsMap, packageName, name, options);
    }

    /**
     * A null binder gives null; otherwise the local interface for the descriptor is reused if it
     * is already an InstantAppsServiceProxy, else a new proxy wraps the binder.
     */
    @Override
    @Nullable
    public final IInterface p(IBinder binder) {
        InstantAppsServiceProxy proxy;
        if (binder == null) {
            proxy = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.instantapps.internal.IInstantAppsService");
            proxy = localInterface instanceof InstantAppsServiceProxy ? (InstantAppsServiceProxy) localInterface : new InstantAppsServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    public final t7.d_2[] s() {
        return new t7.d_2[] { g8.b_2.a, g8.b_2.b, g8.b_2.c, g8.b_2.d };
    }

    @Override
    public final int j() {
        return 12200000;
    }

    @Override
    public final String x() {
        // Must match the descriptor passed to queryLocalInterface in p.
        return "com.google.android.gms.instantapps.internal.IInstantAppsService";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.instantapps.START";
    }
}
