/*
 * Reacts to a login checkbox toggle by clearing focus from the name and email fields, hiding the
 * keyboard for the view captured at construction, and recomputing whether submit is enabled.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hm.dralavia.onboarding.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final LoginFragment fragment;
  public final View view;

  @Override
  public final void onCheckedChanged(final CompoundButton view, final boolean b) {
    final LoginFragment loginFragment = fragment;
    // The captured view, not the toggled button passed to onCheckedChanged, is handed to
    // hideKeyboard.
    final View view2 = this.view;
    Intrinsics.checkNotNullParameter(loginFragment, "this$0");
    Intrinsics.checkNotNullParameter(view2, "$view");
    loginFragment.getBinding().nameInput.clearFocus();
    loginFragment.getBinding().emailInput.clearFocus();
    final Context requireContext = loginFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    loginFragment.hideKeyboard(requireContext, view2);
    // Runs last, after focus and keyboard are settled, and is the step ViewHidingCheckListener
    // does not have.
    loginFragment.updateSubmitState();
  }

  public LoginCheckedListener(LoginFragment loginFragment, View view) {
    this.fragment = loginFragment;
    this.view = view;
  }
}
