/*
 * Fixed content URI whose authority names the instant-apps provider.
 */
package app.instantapps;

import android.net.Uri;

public final class InstantAppsProviderUris {
    public static final Uri uri = Uri.parse("content://com.google.android.gms.instantapps.provider.api/");
}
