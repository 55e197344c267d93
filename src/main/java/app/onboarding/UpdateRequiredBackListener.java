/*
 * Makes the back key close the hosting activity while the update-required dialog is shown.
 */
package app.onboarding;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hm.dralavia.onboarding.UpdateRequiredFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateRequiredBackListener implements DialogInterface.OnKeyListener {
  public final UpdateRequiredFragment fragment;

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
    UpdateRequiredFragment updateRequiredFragment = fragment;
    Intrinsics.checkNotNullParameter(updateRequiredFragment, "this$0");

    // Back is reported as handled even when the fragment has no activity, so the dialog never
    // applies its own back handling; other keys return false and pass on.
    boolean handled = false;
    // The back key closes the whole activity.
    if (keyCode == 4) {
      Activity activity = updateRequiredFragment.getActivity();
      if (activity != null) {
        activity.finish();
      }
      handled = true;
    }
    return handled;
  }

  public UpdateRequiredBackListener(UpdateRequiredFragment updateRequiredFragment) {
    this.fragment = updateRequiredFragment;
  }
}
