/*
 * Dialog key listener that finishes the hosting activity of the stored fragment when the back key
 * arrives. Every other key is reported as unhandled, so the dialog processes it as usual.
 */
package app.privacy;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.hm.dralavia.privacy.UserPrivacyFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserPrivacyKeyListener implements DialogInterface.OnKeyListener {
    public final UserPrivacyFragment fragment;

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Fragment fragment = this.fragment;
        // Throws if the constructor was given a null fragment, before any key is looked at.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean handled;
        // The back key closes the hosting activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
            // Back counts as consumed even when the fragment has no activity, so the dialog's own
            // back handling does not run.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public UserPrivacyKeyListener(UserPrivacyFragment fragment) {
        this.fragment = fragment;
    }
}
