package app.profile;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.checkout.binding.DiscoverBinding;

import com.dralavia.sdk.internal.ui.profile.AttributionsFragment;
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment;
import com.dralavia.sdk.internal.ui.purchaseHistory.PurchaseReceiptFragment;
import com.dralavia.sdk.ui.discover.DiscoverFragment;

import jh.Intrinsics;

import qh.KProperty;

import x3.OnApplyWindowInsetsListener;
import x3.WindowInsetsCompat;

import q3.Insets;

/**
 * One listener serves four screens. screenIndex picks the fragment type, and a mismatch fails the
 * cast with ClassCastException.
 */
public final class FragmentInsetsListener implements OnApplyWindowInsetsListener {
    public final Fragment fragment;
    public final int screenIndex;

    public FragmentInsetsListener(Fragment fragment, int screenIndex) {
        this.screenIndex = screenIndex;
        this.fragment = fragment;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int index = this.screenIndex;
        // 7 is the type mask of the system bars
        if (index == 0) {
            AttributionsFragment attributionsFragment = (AttributionsFragment) this.fragment;
            KProperty<Object>[] delegatedProperties = AttributionsFragment.delegatedProperties;
            Intrinsics.f("this$0", attributionsFragment);
            Intrinsics.f("<anonymous parameter 0>", view);
            Insets insets = windowInsetsCompat.getInsets(7);
            Intrinsics.e("insets.getInsets(WindowI…Compat.Type.systemBars())", insets);
            View root = attributionsFragment.getBinding().root;
            Intrinsics.e("binding.root", root);
            // Only top and bottom padding come from the insets. Left and right keep their current
            // values, so repeated passes set rather than add.
            root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), insets.bottom);
        } else if (index == 1) {
            UserProfileFragment userProfileFragment = (UserProfileFragment) this.fragment;
            KProperty<Object>[] delegatedProperties = UserProfileFragment.delegatedProperties;
            Intrinsics.f("this$0", userProfileFragment);
            Intrinsics.f("<anonymous parameter 0>", view);
            Insets insets = windowInsetsCompat.getInsets(7);
            Intrinsics.e("insets.getInsets(WindowI…Compat.Type.systemBars())", insets);
            View topLayout = userProfileFragment.getBinding().topLayout;
            Intrinsics.e("binding.topLayout", topLayout);
            // The top inset goes on both the top and heading layouts. Only root takes the bottom
            // inset.
            topLayout.setPadding(topLayout.getPaddingLeft(), insets.top, topLayout.getPaddingRight(), topLayout.getPaddingBottom());
            View headingLayout = userProfileFragment.getBinding().headingLayout;
            Intrinsics.e("binding.headingLayout", headingLayout);
            headingLayout.setPadding(headingLayout.getPaddingLeft(), insets.top, headingLayout.getPaddingRight(), headingLayout.getPaddingBottom());
            View root = userProfileFragment.getBinding().root;
            Intrinsics.e("binding.root", root);
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), insets.bottom);
        } else if (index == 2) {
            PurchaseReceiptFragment purchaseReceiptFragment = (PurchaseReceiptFragment) this.fragment;
            KProperty<Object>[] delegatedProperties = PurchaseReceiptFragment.delegatedProperties;
            Intrinsics.f("this$0", purchaseReceiptFragment);
            Intrinsics.f("<anonymous parameter 0>", view);
            Insets insets = windowInsetsCompat.getInsets(7);
            Intrinsics.e("insets.getInsets(WindowI…Compat.Type.systemBars())", insets);
            View root = purchaseReceiptFragment.getBinding().root;
            Intrinsics.e("binding.root", root);
            root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), insets.bottom);
        } else {
            DiscoverFragment discoverFragment = (DiscoverFragment) this.fragment;
            int defaultIndex = DiscoverFragment.DEFAULT_INDEX;
            Intrinsics.f("this$0", discoverFragment);
            Intrinsics.f("<anonymous parameter 0>", view);
            Insets insets = windowInsetsCompat.getInsets(7);
            Intrinsics.e("insets.getInsets(WindowI…Compat.Type.systemBars())", insets);
            DiscoverBinding binding = discoverFragment.binding;
            if (binding != null) {
                View root = binding.root;
                Intrinsics.e("binding.root", root);
                // Discover pads only the top, and its bottom padding stays as laid out.
                root.setPadding(root.getPaddingLeft(), insets.top, root.getPaddingRight(), root.getPaddingBottom());
            } else {
                // A null binding ends in an exception here rather than skipping the padding.
                Intrinsics.m("binding");
                throw null;
            }
        }
        // The insets are returned as received, not consumed.
        return windowInsetsCompat;
    }
}
