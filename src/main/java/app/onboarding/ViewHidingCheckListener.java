/*
 * Reacts to a login checkbox toggle by clearing focus from the name and email fields and hiding
 * the keyboard for the view captured at construction.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hm.dralavia.onboarding.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ViewHidingCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final LoginFragment fragment;
  public final View view;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    LoginFragment loginFragment = fragment;
    View view = this.view;
    Intrinsics.checkNotNullParameter(loginFragment, "this$0");
    Intrinsics.checkNotNullParameter(view, "$view");
    loginFragment.getBinding().nameInput.clearFocus();
    loginFragment.getBinding().emailInput.clearFocus();
    Context requireContext = loginFragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
    // Unlike LoginCheckedListener, the submit state is not recomputed here.
    loginFragment.hideKeyboard(requireContext, view);
  }

  public ViewHidingCheckListener(LoginFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }
}
