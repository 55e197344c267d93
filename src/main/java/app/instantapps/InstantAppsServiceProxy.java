/*
 * Minimal IInterface that only holds the binder it was given and returns it from asBinder.
 */
package app.instantapps;

import android.os.IBinder;
import android.os.IInterface;

public final class InstantAppsServiceProxy
        implements IInterface {
    public final IBinder binder;

    public InstantAppsServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
