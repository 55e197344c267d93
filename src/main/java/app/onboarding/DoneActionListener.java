/*
 * Clears focus from the login email field when the keyboard reports the done action, and never
 * consumes the event.
 */
package app.onboarding;

import android.view.KeyEvent;
import android.widget.TextView;

import com.hm.dralavia.onboarding.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DoneActionListener implements TextView.OnEditorActionListener {
  public final LoginFragment fragment;

  @Override
  public final boolean onEditorAction(TextView textView, int n, KeyEvent keyEvent) {
    final LoginFragment loginFragment = fragment;
    Intrinsics.checkNotNullParameter(loginFragment, "this$0");
    // 6 is EditorInfo.IME_ACTION_DONE; other action ids leave focus unchanged.
    if (n == 6) {
      loginFragment.getBinding().emailInput.clearFocus();
    }
    // Returning false leaves the event unconsumed, so the default editor handling still runs.
    return false;
  }

  public DoneActionListener(LoginFragment loginFragment) {
    this.fragment = loginFragment;
  }
}
