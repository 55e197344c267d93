/*
 * When the dialog is cancelled, resets the view model of the fragment given at construction. The
 * dialog argument is ignored, so one instance can serve any dialog.
 */
package scanner.listeners;

import android.content.DialogInterface;

import com.dralavia.sdk.ui.scan.ScannerFragment;

import intrinsics.Intrinsics;

public final class ScanCancelListener implements DialogInterface.OnCancelListener {

    public final ScannerFragment fragment;

    public ScanCancelListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        ScannerFragment fragment = this.fragment;
        Intrinsics.f("this$0", fragment);
        fragment.getViewModel().reset();
    }
}
