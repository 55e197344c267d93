package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hm.dralavia.onboarding.LoginFragment;

import reflection.PropertyRef;
import runtime.NullChecks;

/**
 * Runs on every checked change in either direction. It clears focus from both login inputs, then
 * hides the keyboard for the stored view.
 */
public final class ViewHidingCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final LoginFragment fragment;
  public final View view;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    LoginFragment loginFragment = fragment;
    View view = this.view;
    PropertyRef<Object>[] properties = LoginFragment.bindingDelegates;
    // The checked value b is not used.
    NullChecks.checkParameterNotNull("this$0", loginFragment);
    NullChecks.checkParameterNotNull("$view", view);
    loginFragment.getBinding().usernameInput.clearFocus();
    loginFragment.getBinding().passwordInput.clearFocus();
    Context requireContext = loginFragment.requireContext();
    NullChecks.checkExpressionNotNull("requireContext()", requireContext);
    loginFragment.hideKeyboard(requireContext, view);
  }

  public ViewHidingCheckListener(LoginFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }
}
