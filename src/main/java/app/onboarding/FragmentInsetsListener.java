/*
 * Applies window insets as padding to one view of the fragment chosen by the kind given at
 * construction. Each branch casts the stored fragment to its expected type, null-checks it and the
 * view, reads the insets of type 7, and sets padding on a binding view. Only the edges that case
 * needs come from the insets; the others keep the view's current padding. Every branch returns the
 * snapshot it was given unchanged.
 */
package app.onboarding;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.internal.ui.onboarding.OnboardingIntroFragment;
import com.dralavia.sdk.internal.ui.onboarding.OnboardingLoginFragment;
import com.dralavia.sdk.internal.ui.product.details.ProductDetailsFragment;
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseHistoryFragment;
import com.dralavia.sdk.ui.wishlist.WishlistFragment;

import graphics.InsetValues;
import insets.InsetsSnapshot;
import insets.WindowInsetsListener;
import reflection.PropertyRef;
import runtime.NullChecks;
import ui.binding.ProgressBinding;

public final class FragmentInsetsListener implements WindowInsetsListener {
  public final Fragment fragment;
  public final int kind;

  public FragmentInsetsListener(Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  /**
   * Padding is set to the inset values rather than added to them, so repeated calls with the same
   * insets give the same padding.
   */
  @Override
  public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot windowInsetsCompat) {
    switch (kind) {
      case 0:
        StartFragment startFragment = (StartFragment)this.fragment;
        PropertyRef<Object>[] properties = StartFragment.bindingProperties;
        NullChecks.checkParameterNotNull("this$0", startFragment);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
        InsetValues insets = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets);
        View progressBar = ((ProgressBinding)startFragment.binding.getValue(startFragment, StartFragment.bindingProperties[0])).progressBar;
        NullChecks.checkExpressionNotNull("binding.progressBar", progressBar);
        // Start screen: the progress bar, got from the binding delegate with the first property
        // ref, takes the bottom inset, e.g. a bottom of 48 gives bottom padding 48 while left, top
        // and right stay.
        progressBar.setPadding(progressBar.getPaddingLeft(), progressBar.getPaddingTop(), progressBar.getPaddingRight(), insets.bottom);
        return windowInsetsCompat;
      case 1:
        OnboardingIntroFragment onboardingIntroFragment = (OnboardingIntroFragment) fragment;
        PropertyRef<Object>[] properties2 = OnboardingIntroFragment.bindingProperties;
        NullChecks.checkParameterNotNull("this$0", onboardingIntroFragment);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
        InsetValues insets2 = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets2);
        View introTop = onboardingIntroFragment.getBinding().introTop;
        NullChecks.checkExpressionNotNull("binding.introTop", introTop);
        // Intro screen: only the top of introTop takes the top inset.
        introTop.setPadding(introTop.getPaddingLeft(), insets2.top, introTop.getPaddingRight(), introTop.getPaddingBottom());
        return windowInsetsCompat;
      case 2:
        OnboardingLoginFragment onboardingLoginFragment = (OnboardingLoginFragment) fragment;
        PropertyRef<Object>[] properties3 = OnboardingLoginFragment.bindingProperties;
        NullChecks.checkParameterNotNull("this$0", onboardingLoginFragment);
        NullChecks.checkParameterNotNull("v", view);
        InsetValues insets3 = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets3);
        View root6 = onboardingLoginFragment.getBinding().root;
        NullChecks.checkExpressionNotNull("binding.root", root6);
        // Login screen: root takes both top and bottom, e.g. top 24 and bottom 48 give padding
        // (left, 24, right, 48).
        root6.setPadding(root6.getPaddingLeft(), insets3.top, root6.getPaddingRight(), insets3.bottom);
        return windowInsetsCompat;
      case 3:
        ProductDetailsFragment productDetailsFragment = (ProductDetailsFragment) fragment;
        PropertyRef<Object>[] properties4 = ProductDetailsFragment.bindingPropertyRefs;
        NullChecks.checkParameterNotNull("this$0", productDetailsFragment);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
        InsetValues insets4 = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets4);
        View topLayout = productDetailsFragment.getBinding().topLayout;
        NullChecks.checkExpressionNotNull("binding.topLayout", topLayout);
        // Product details: only the bottom of topLayout takes the bottom inset.
        topLayout.setPadding(topLayout.getPaddingLeft(), topLayout.getPaddingTop(), topLayout.getPaddingRight(), insets4.bottom);
        return windowInsetsCompat;
      case 4:
        PurchaseHistoryFragment purchaseHistoryFragment = (PurchaseHistoryFragment) fragment;
        PropertyRef<Object>[] properties5 = PurchaseHistoryFragment.delegates;
        NullChecks.checkParameterNotNull("this$0", purchaseHistoryFragment);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
        InsetValues insets5 = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets5);
        View root7 = purchaseHistoryFragment.getBinding().root;
        NullChecks.checkExpressionNotNull("binding.root", root7);
        // Purchase history: root takes top and bottom, as in case 2.
        root7.setPadding(root7.getPaddingLeft(), insets5.top, root7.getPaddingRight(), insets5.bottom);
        return windowInsetsCompat;
      default:
        WishlistFragment wishlistFragment = (WishlistFragment) fragment;
        PropertyRef<Object>[] properties6 = WishlistFragment.bindingProperties;
        NullChecks.checkParameterNotNull("this$0", wishlistFragment);
        NullChecks.checkParameterNotNull("<anonymous parameter 0>", view);
        InsetValues insets6 = windowInsetsCompat.getInsets(7);
        NullChecks.checkExpressionNotNull("insets.getInsets(WindowI…Compat.Type.systemBars())", insets6);
        View root8 = wishlistFragment.getBinding().root;
        NullChecks.checkExpressionNotNull("binding.root", root8);
        // Wishlist, reached by any kind other than 0 to 4: root takes only the top inset and keeps
        // its bottom padding.
        root8.setPadding(root8.getPaddingLeft(), insets6.top, root8.getPaddingRight(), root8.getPaddingBottom());
        return windowInsetsCompat;
    }
  }
}
