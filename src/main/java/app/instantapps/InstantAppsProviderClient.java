/*
 * Queries the instant-apps content provider through ContentResolver.call, using method
 * isInstantApp with a packageName extra, and reads the boolean under result. Every failure becomes
 * a RemoteException. Provider errors also clear the shared static instance, so InstantAppsChecker
 * rebuilds it on its next call.
 */
package app.instantapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

public final class InstantAppsProviderClient {
    @SuppressLint("StaticFieldLeak")
    public static InstantAppsProviderClient instance;
    public final Context context;

    public InstantAppsProviderClient(Context context) {
        this.context = context;
    }

    public final boolean isInstantApp(String s)
            throws RemoteException {
        Class<InstantAppsProviderClient> clientClass = InstantAppsProviderClient.class;

        Bundle bundle = new Bundle();
        bundle.putString("packageName", s);
        // Clears the calling identity for the provider call; the finally block restores it on
        // every path, the throwing ones included.
        long callingIdentity = Binder.clearCallingIdentity();
        BaseBundle baseBundle;
        try {
            baseBundle = this.context.getContentResolver().call(InstantAppsProviderUris.uri, "isInstantApp", null, bundle);
        } catch (IllegalArgumentException e) {
            // Drops the cached client under the same class lock InstantAppsChecker uses, forcing a
            // fresh lookup next time.
            synchronized (clientClass) {
                instance = null;
            }
            throw new RemoteException("IAE: Content provider unavailable. Likely GmsCore down.");
        } catch (SecurityException e) {
            synchronized (clientClass) {
                instance = null;
            }
            throw new RemoteException("SecurityException: Content provider unavailable. Likely framework issue.");
        } finally {
            Binder.restoreCallingIdentity(callingIdentity);
        }
        // A null bundle is reported as a failure rather than as false.
        if (baseBundle == null) {
            throw new RemoteException();
        }
        // Bundle.getBoolean returns false when the result key is absent.
        boolean booleanValue = baseBundle.getBoolean("result");
        return booleanValue;
    }
}
