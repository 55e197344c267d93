/*
 * Applies window insets as padding for one of three fragments, chosen by the kind given at
 * construction. Kind 0 pads the view that received the insets and then tells the login fragment
 * its logo layout changed; kind 1 and any other value pad a fragment's root view. Each branch
 * returns the snapshot unchanged.
 */
package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hm.dralavia.onboarding.LoginFragment;
import com.dralavia.sdk.internal.ui.profile.ProfileManageAccountFragment;
import com.dralavia.sdk.internal.ui.redeem.RedeemCompletedFragment;

import graphics.InsetValues;
import insets.InsetsSnapshot;
import insets.WindowInsetsListener;
import reflection.PropertyRef;
import runtime.NullChecks;

public final class WindowInsetsApplier implements WindowInsetsListener {
  public final int kind;
  public final Fragment fragment;

  @Override
  public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsetsCompat) {
    switch (kind) {
      case 0:
      LoginFragment loginFragment = (LoginFragment)fragment;
      PropertyRef<Object>[] properties = LoginFragment.bindingDelegates;
      NullChecks.checkParameterNotNull("this$0", loginFragment);
      NullChecks.checkParameterNotNull("v", view);
      // Left, right and bottom are reset to 0, not kept, so any padding those edges had on the
      // view is lost.
      view.setPadding(0, windowInsetsCompat.getTopInset(), 0, 0);
      // Called after the padding is set, so the logo handler sees the view with its new top
      // padding.
      loginFragment.onLogoLayoutChanged(view);
      return windowInsetsCompat;
      case 1:
      ProfileManageAccountFragment profileManageAccountFragment = (ProfileManageAccountFragment) fragment;
      PropertyRef<Object>[] properties2 = ProfileManageAccountFragment.bindingPropertyRefs;
      NullChecks.checkParameterNotNull("this$0", profileManageAccountFragment);
      NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
      InsetValues insets4 = windowInsetsCompat.getInsets(7);
      NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets4);
      View root4 = profileManageAccountFragment.getBinding().root;
      NullChecks.checkExpressionNotNull("binding.root", root4);
      // Profile account screen: root takes top and bottom, e.g. top 24 and bottom 48 give (left,
      // 24, right, 48).
      root4.setPadding(root4.getPaddingLeft(), insets4.top, root4.getPaddingRight(), insets4.bottom);
      return windowInsetsCompat;
      default:
      // Any kind other than 0 or 1 is treated as the redeem-completed screen, padded the same way
      // as case 1.
      RedeemCompletedFragment redeemCompletedFragment = (RedeemCompletedFragment) fragment;
      PropertyRef<Object>[] properties3 = RedeemCompletedFragment.bindingProperties;
      NullChecks.checkParameterNotNull("this$0", redeemCompletedFragment);
      NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
      InsetValues insets5 = windowInsetsCompat.getInsets(7);
      NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets5);
      View root5 = redeemCompletedFragment.getBinding().root;
      NullChecks.checkExpressionNotNull("binding.root", root5);
      root5.setPadding(root5.getPaddingLeft(), insets5.top, root5.getPaddingRight(), insets5.bottom);
      return windowInsetsCompat;
    }
  }

  /**
   * The fragment must match the kind, or the cast in onApplyWindowInsets throws
   * ClassCastException.
   */
  public WindowInsetsApplier(Fragment fragment, int n) {
    this.kind = n;
    this.fragment = fragment;
  }
}
