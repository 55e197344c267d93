/*
 * Forwards every layout change of the watched view to the login fragment's logo handler.
 */
package app.onboarding;

import android.view.View;

import com.hm.dralavia.onboarding.LoginFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LoginLayoutListener implements View.OnLayoutChangeListener {
  public final LoginFragment fragment;

  @Override
  public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
    final LoginFragment loginFragment = fragment;
    Intrinsics.checkNotNullParameter(loginFragment, "this$0");
    Intrinsics.checkNotNullExpressionValue(view, "v");
    // The eight old and new bounds are ignored; the fragment works from the view itself.
    loginFragment.onLogoLayoutChanged(view);
  }

  public LoginLayoutListener(LoginFragment loginFragment) {
    this.fragment = loginFragment;
  }
}
