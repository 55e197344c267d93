/*
 * Answers whether the running package is an instant app. From API 26 it asks the platform package
 * manager. Below that it reuses or builds a shared InstantAppsProviderClient, kept in that class's
 * static field and guarded by a lock on that class. It builds one only when i_2's b(...) accepts
 * the com.google.android.gms package info and the provider authority resolves to that same
 * package. A missing client or a RemoteException from the query yields false.
 */
package app.instantapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import t7.i_2;

import w7.n_2;

public final class InstantAppsChecker {
    @SuppressLint({"StaticFieldLeak"})
    public static InstantAppsChecker instance;

    public final Context context;

    public InstantAppsChecker(Context context) {
        this.context = context;
    }

    public final boolean isInstantApp2() {
        String appPackageName = this.context.getPackageName();
        if (Build.VERSION.SDK_INT >= 26) {
            return this.context.getPackageManager().isInstantApp(appPackageName);
        }
        // Older platforms answer through the Play services content provider.
        Context localContext = this.context;
        InstantAppsProviderClient localIAMetadataClient;
        // The lock covers the read, check and write of InstantAppsProviderClient.instance; the
        // provider client clears that field under the same class lock when a call fails, so the
        // next check here rebuilds it.
        synchronized (InstantAppsProviderClient.class) {
            // Prefers the application context so the cached client keeps the long-lived context;
            // the given context is used only when that is null.
            if (localContext.getApplicationContext() != null) {
                localContext = localContext.getApplicationContext();
            }
            // Rebuilds when nothing is cached or the cache was made for a different context object
            // (compared by identity); a cached null repeats the whole lookup on every call.
            if ((InstantAppsProviderClient.instance == null) || (localContext != InstantAppsProviderClient.instance.context)) {
                PackageManager localPackageManager = localContext.getPackageManager();
                boolean success;
                try {
                    // If i_2's b(...) rejects this package info the log reports a bad signature; a
                    // package that is not installed also counts as failure.
                    PackageInfo localPackageInfo = localPackageManager.getPackageInfo("com.google.android.gms", 64);
                    success = i_2.a(localContext).b(localPackageInfo);
                    if (!success) {
                        String s = String.valueOf(localPackageInfo.packageName);
                        Log.e("InstantAppsApi",
                                s.length() != 0 ? "Incorrect signature for package ".concat(s)
                                : new String("Incorrect signature for package "));
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    success = false;
                }

                InstantAppsProviderClient localIAMetadataClient2;
                if (success) {
                    String authority = InstantAppsProviderUris.uri.getAuthority();
                    n_2.h(authority);
                    ProviderInfo localProviderInfo = localContext.getPackageManager().resolveContentProvider(authority, 0);
                    // No provider for the authority gives null, and a provider owned by any
                    // package other than com.google.android.gms is logged and also gives null.
                    if (localProviderInfo == null) {
                        localIAMetadataClient2 = null;
                    } else if (!localProviderInfo.packageName.equals("com.google.android.gms")) {
                        String packageName = localProviderInfo.packageName;
                        StringBuilder localStringBuilder = new StringBuilder(85 + String.valueOf(packageName).length());
                        localStringBuilder.append("Package ");
                        localStringBuilder.append(packageName);
                        localStringBuilder.append(" is invalid for instant apps content provider; instant apps will be disabled.");

                        Log.e("IAMetadataClient", localStringBuilder.toString());
                        localIAMetadataClient2 = null;
                    } else {
                        localIAMetadataClient2 = new InstantAppsProviderClient(localContext);
                    }
                } else {
                    localIAMetadataClient2 = null;
                }
                InstantAppsProviderClient.instance = localIAMetadataClient2;
            }
            // Read into a local inside the lock, so the query below keeps its reference even if a
            // failing call clears the static field meanwhile.
            localIAMetadataClient = InstantAppsProviderClient.instance;
        }
        if (localIAMetadataClient == null) {
            return false;
        }
        try {
            // Throws RemoteException when the provider is unreachable or returns no bundle; that
            // is logged and answered with false.
            boolean result = localIAMetadataClient.isInstantApp(appPackageName);
            return result;
        } catch (RemoteException localRemoteException) {
            Log.e("InstantAppsPMW", "Error checking if app is instant app", localRemoteException);
        }
        return false;
    }
}
